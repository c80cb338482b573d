package com.oblarel.dadyknows.view;

/**
 * XListView calls onRefresh when a pull refresh starts and onLoadMore when the list stops at its
 * end.
 */
public interface XListViewListener {
    void onRefresh();
    void onLoadMore();
}
