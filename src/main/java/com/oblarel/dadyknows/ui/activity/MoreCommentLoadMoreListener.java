package com.oblarel.dadyknows.ui.activity;

import com.oblarel.dadyknows.listener.LoadMoreCallback;

class MoreCommentLoadMoreListener implements LoadMoreCallback {

    final MoreCommentActivity activity;

    MoreCommentLoadMoreListener(final MoreCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadNextPage() {
        activity.page++;
        activity.loadData(activity.doctorId);
    }
}
