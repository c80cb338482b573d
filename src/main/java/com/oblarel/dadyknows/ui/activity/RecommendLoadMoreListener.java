/*
 * Loads the next page of recommended doctors for the current city; currentPage goes up before
 * loadDoctors is called.
 */
package com.oblarel.dadyknows.ui.activity;

import com.oblarel.dadyknows.listener.LoadMoreCallback;

class RecommendLoadMoreListener implements LoadMoreCallback {

    final DoctorRecommendActivity activity;

    RecommendLoadMoreListener(DoctorRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.currentPage++;
        activity.loadDoctors(activity.cityId);
    }
}
