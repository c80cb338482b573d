/*
 * Stand-in for the SwipeMenuListView library (not served by any registry), under the name the app
 * calls: h hears taps on menu items.
 */
package com.baoyz.swipemenulistview;

public interface h {
    /** A tap on item index of the menu of the row at position; true keeps the menu open. */
    boolean a(int position, b menu, int index);
}
