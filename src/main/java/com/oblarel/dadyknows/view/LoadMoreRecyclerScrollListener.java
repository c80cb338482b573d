/*
 * Calls LoadMoreRecyclerView's load-more callback once the last adapter item is visible during a
 * downward scroll. It sets the view's loading flag before the callback, so later scroll events do
 * nothing until the view clears that flag.
 */
package com.oblarel.dadyknows.view;

import androidx.recyclerview.widget.RecyclerView;

class LoadMoreRecyclerScrollListener extends RecyclerView.OnScrollListener {
    final LoadMoreRecyclerView recyclerView;

    LoadMoreRecyclerScrollListener(LoadMoreRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A listener must be set and auto loading enabled. The parameter has the same name as the
        // field, hence the explicit this.
        if (this.recyclerView.onLoadMoreListener != null && this.recyclerView.autoLoadMoreEnable) {
            if (!this.recyclerView.loadingMore) {
                // Only a positive dy counts, so reaching the end while scrolling up does not
                // trigger loading.
                if (dy > 0) {
                    int totalItemCount = this.recyclerView.getAdapter().getItemCount();
                    int lastVisiblePosition = this.recyclerView.getLastVisiblePosition();
                    // With 20 items, a last visible position of 19 triggers loading; 18 does not.
                    if (lastVisiblePosition == totalItemCount - 1) {
                        this.recyclerView.setLoadingMore(true);
                        this.recyclerView.onLoadMoreListener.onLoadMore();
                    }

                }
            }
        }
    }
}
