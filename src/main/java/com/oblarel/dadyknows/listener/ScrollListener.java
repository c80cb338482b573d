/*
 * Recomputes whether the wrapped SwipeRefreshLayout is enabled on every scroll callback of a list
 * view.
 */
package com.oblarel.dadyknows.listener;

import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Lets the list's pull-to-refresh start only while the list is scrolled to its top.
 */
public class ScrollListener implements AbsListView.OnScrollListener {
    private final SwipeRefreshLayout refreshLayout;

    public ScrollListener(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Enabled only when item 0 is the first visible one and its top edge is not above the
        // list's top; an empty list also counts as being at the top. For example, item 0 scrolled
        // up by 10 px has top -10, which disables refresh.
        refreshLayout.setEnabled(firstVisibleItem == 0 && (view.getChildCount() == 0 || view.getChildAt(0).getTop() >= 0));
    }
}
