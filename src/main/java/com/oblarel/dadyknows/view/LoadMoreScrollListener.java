/*
 * Starts LoadMoreListView's load-more when the end of the list is on screen. Otherwise it enables
 * the attached swipe-refresh layout only while the list rests at its very top.
 */
package com.oblarel.dadyknows.view;

import android.view.View;
import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final LoadMoreListView listView;

    LoadMoreScrollListener(LoadMoreListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //do nothing
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The end is reached when first plus visible equals total, for example 10 + 5 == 15. An
        // empty list, with a total of 0, is excluded.
        if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount != 0
                && listView.onLoadMoreListener != null && !listView.loadingMore && listView.autoLoadMoreEnable) {
            listView.setLoadingMore(true);
            listView.onLoadMoreListener.onLoadMore();
        } else if (listView.swipeRefreshLayout != null) {
            View v = view.getChildAt(firstVisibleItem);
            // getChildAt takes a child index, so this looks at the first child; a top of 0 means
            // the list is not scrolled even partly past it.
            if (firstVisibleItem == 0 && (v == null || v.getTop() == 0)) {
                listView.swipeRefreshLayout.setEnabled(true);
            } else {
                listView.swipeRefreshLayout.setEnabled(false);
            }
        }
    }
}
