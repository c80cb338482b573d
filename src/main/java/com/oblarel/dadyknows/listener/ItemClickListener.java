/*
 * Declares a single callback for a click on an item, given the clicked view and the item's
 * position.
 */
package com.oblarel.dadyknows.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
