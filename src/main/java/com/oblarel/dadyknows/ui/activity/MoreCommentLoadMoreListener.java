/*
 * When the list scrolls to its end, advances the activity's page counter and requests that page of
 * comments for the same doctorId.
 */
package com.oblarel.dadyknows.ui.activity;

import com.oblarel.dadyknows.listener.LoadMoreCallback;

class MoreCommentLoadMoreListener implements LoadMoreCallback {

    final MoreCommentActivity activity;

    MoreCommentLoadMoreListener(final MoreCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.loadComments(activity.doctorId);
    }
}
