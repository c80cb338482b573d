/*
 * ListView that keeps load-more state in package-private fields: a loading flag, an auto-load
 * switch, a LoadMoreCallback and an optional SwipeRefreshLayout. It hands itself to a
 * LoadMoreScrollListener set as its scroll listener. The setters only store values, and nothing in
 * this class reads them.
 */
package com.oblarel.dadyknows.view;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.ListView;

import com.oblarel.dadyknows.listener.LoadMoreCallback;

public class LoadMoreListView extends ListView {

    boolean loadingMore;
    boolean autoLoadMoreEnable = false;
    SwipeRefreshLayout swipeRefreshLayout;
    LoadMoreCallback onLoadMoreListener;

    public LoadMoreListView(Context context) {
        super(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor installs the scroll listener, so a view built with the one- or
        // three-argument constructor gets no listener from this class.
        setUpScrollListener();
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setUpScrollListener() {
        setOnScrollListener(new LoadMoreScrollListener(this));
    }

    public void setAutoLoadMoreEnable(boolean autoLoadMoreEnable) {
        this.autoLoadMoreEnable = autoLoadMoreEnable;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void setOnLoadMoreListener(LoadMoreCallback onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

}
