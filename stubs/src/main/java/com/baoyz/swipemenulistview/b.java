/*
 * Stand-in for the SwipeMenuListView library (not served by any registry), under the name the app
 * calls: b is the swipe menu of one row, built by a d for the row's view type.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class b {
    private final Context context;
    private final int viewType;
    private final List<e> items = new ArrayList<>();

    b(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    /** The view type of the row, as its adapter gives it. */
    public int c() {
        return viewType;
    }

    /** Adds an item at the end of the menu. */
    public void a(e item) {
        items.add(item);
    }

    List<e> items() {
        return items;
    }

    Context context() {
        return context;
    }
}
