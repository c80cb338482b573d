/*
 * Stand-in for the SwipeMenuListView library (not served by any registry): the swipe menu of one
 * row, built by a SwipeMenuCreator for the row's view type.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final Context context;
    private final int viewType;
    private final List<SwipeMenuItem> items = new ArrayList<>();

    SwipeMenu(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    /** The view type of the row, as its adapter gives it. */
    public int getViewType() {
        return viewType;
    }

    /** Adds an item at the end of the menu. */
    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    Context getContext() {
        return context;
    }
}
