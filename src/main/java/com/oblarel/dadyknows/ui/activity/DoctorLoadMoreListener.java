/*
 * Asks DoctorNameActivity for the next page of doctors in the current department.
 */
package com.oblarel.dadyknows.ui.activity;

import com.oblarel.dadyknows.listener.LoadMoreCallback;

class DoctorLoadMoreListener implements LoadMoreCallback {

    final DoctorNameActivity activity;

    DoctorLoadMoreListener(DoctorNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request, so the first load-more after a refresh asks
        // for page 2.
        activity.page++;
        activity.loadDoctors(activity.departmentId, activity.page, activity.pageSize);
    }
}
