/*
 * Callback that reports a WheelView selection with both its text and its index.
 */
package com.oblarel.dadyknows.view;

public interface WheelSelectListener {
    void onWheelItemSelected(WheelView view, String str, int index);
}
