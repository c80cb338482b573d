/*
 * Stand-in for the SwipeMenuListView library (not served by any registry): creates the menu of a
 * row.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    /** Fills the menu of a row; its view type is menu.getViewType(). */
    void create(SwipeMenu menu);
}
