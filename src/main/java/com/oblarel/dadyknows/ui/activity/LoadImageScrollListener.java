/*
 * Pauses Glide image requests while the user drags the picker grid and resumes them when scrolling
 * comes to rest, so loading does not run during the drag.
 */
package com.oblarel.dadyknows.ui.activity;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;

class LoadImageScrollListener implements AbsListView.OnScrollListener {

    final LoadImageActivity activity;

    LoadImageScrollListener(final LoadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                Glide.with(activity.getBaseContext())
                        .resumeRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Glide.with(activity.getBaseContext())
                        .pauseRequests();
                break;
            // Fling is not matched, so a fling that follows a drag keeps requests paused until the
            // grid is idle.
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int
            visibleItemCount, int totalItemCount) {
    }
}
