/*
 * Requests the next page: pageNum is incremented before loadDoctors is called with the stored
 * departmentId, so each trigger fetches the following page.
 */
package com.oblarel.dadyknows.ui.activity;

import com.oblarel.dadyknows.listener.LoadMoreCallback;

class GynecologyDoctoryLoadMoreListener implements LoadMoreCallback {
    final GynecologyDoctoryActivity activity;

    GynecologyDoctoryLoadMoreListener(GynecologyDoctoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageNum++;
        activity.loadDoctors(activity.departmentId);
    }
}
