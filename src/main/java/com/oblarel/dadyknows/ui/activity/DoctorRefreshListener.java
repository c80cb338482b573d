/*
 * Restarts the DoctorNameActivity doctor list from page 1. It clears the cached doctors and turns
 * auto load-more back on, because DoctorListCallback turns it off once the total is reached.
 */
package com.oblarel.dadyknows.ui.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class DoctorRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final DoctorNameActivity activity;

    DoctorRefreshListener(DoctorNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.doctors.clear();
        activity.doctorList.setAutoLoadMoreEnable(true);
        activity.loadDoctors(activity.departmentId, activity.page, activity.pageSize);
    }
}
