/*
 * Restarts the hospital list on pull-to-refresh: page back to 1, list emptied, and auto load-more
 * re-enabled after the list callback may have turned it off on reaching the total.
 */
package com.oblarel.dadyknows.ui.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class HospitalRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final HospitalLocationActivity activity;

    HospitalRefreshListener(final HospitalLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.hospitals.clear();
        activity.hospitalListView.setAutoLoadMoreEnable(true);
        activity.loadHospitals();
    }
}
