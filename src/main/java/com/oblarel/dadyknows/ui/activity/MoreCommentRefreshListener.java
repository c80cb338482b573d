/*
 * On pull-to-refresh, resets to page 1, empties the comment list and re-enables auto load-more,
 * which the comment callback turns off on reaching the total, then reloads for the same doctor.
 */
package com.oblarel.dadyknows.ui.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
        activity.loadComments(activity.doctorId);
    }
}
