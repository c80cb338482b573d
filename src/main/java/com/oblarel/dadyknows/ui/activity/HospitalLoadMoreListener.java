/*
 * When the list scrolls to its end, advances the activity's page counter before loading, so the
 * callback appends that next page.
 */
package com.oblarel.dadyknows.ui.activity;

import com.oblarel.dadyknows.listener.LoadMoreCallback;

class HospitalLoadMoreListener implements LoadMoreCallback {

    final HospitalLocationActivity activity;

    HospitalLoadMoreListener(final HospitalLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.loadHospitals();
    }
}
