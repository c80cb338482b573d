/*
 * Stand-in for the SwipeMenuListView library (not served by any registry), under the name the app
 * calls: d creates the menu of a row.
 */
package com.baoyz.swipemenulistview;

public interface d {
    /** Fills the menu of a row; its view type is menu.c(). */
    void a(b menu);
}
