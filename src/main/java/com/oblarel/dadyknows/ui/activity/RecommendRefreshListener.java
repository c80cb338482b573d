/*
 * Reloads recommended doctors for the current city from page 1. It clears the list and re-enables
 * auto load-more in case it had been switched off.
 */
package com.oblarel.dadyknows.ui.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RecommendRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final DoctorRecommendActivity activity;

    RecommendRefreshListener(DoctorRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.currentPage = 1;
        activity.doctors.clear();
        activity.doctorList.setAutoLoadMoreEnable(true);
        activity.loadDoctors(activity.cityId);
    }
}
