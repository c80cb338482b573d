package com.oblarel.dadyknows.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class MoreCommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MoreCommentActivity activity;

    MoreCommentRefreshListener(final MoreCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.comments.clear();
        activity.commentListView.setAutoLoadMoreEnable(true);
        activity.loadData(activity.doctorId);
    }
}
