/*
 * RecyclerView that keeps load-more state, a loading flag, an auto-load switch and a
 * LoadMoreCallback. Each of its constructors adds a LoadMoreRecyclerScrollListener holding this
 * view. getLastVisiblePosition is package-visible and turns whichever layout manager is set into a
 * single last-visible adapter position. The setters only store values.
 */
package com.oblarel.dadyknows.view;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.oblarel.dadyknows.listener.LoadMoreCallback;

public class LoadMoreRecyclerView extends RecyclerView {

    boolean loadingMore;
    boolean autoLoadMoreEnable = false;
    LoadMoreCallback onLoadMoreListener;

    public LoadMoreRecyclerView(Context context) {
        super(context);
        initScrollListener();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();
    }


    /**
     * Returns the largest value in the array; for example, [7, 8] gives 8. An empty array gives
     * Integer.MIN_VALUE.
     */
    private int findMax(int[] lastPositions) {
        int max = Integer.MIN_VALUE;
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * A layout manager must be set first: with none, every instanceof test fails and the last
     * branch calls a method on null. For a manager of any other type, the result is simply the
     * last item index, which is -1 when there are no items.
     */
    final int getLastVisiblePosition() {
        int position;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last visible position per span, and the largest of them
            // is the furthest item shown; for example, two spans ending at 7 and 8 give 8.
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            position = findMax(staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions));
        } else {
            position = getLayoutManager().getItemCount() - 1;
        }
        return position;
    }

    private void initScrollListener() {
        // addOnScrollListener adds to any other scroll listeners on the view rather than replacing
        // them.
        super.addOnScrollListener(new LoadMoreRecyclerScrollListener(this));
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
}
