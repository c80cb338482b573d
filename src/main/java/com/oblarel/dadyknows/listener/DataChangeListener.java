/*
 * Declares a single callback, onDataChanged, that tells a listener its data has changed and passes
 * nothing along.
 */
package com.oblarel.dadyknows.listener;

public interface DataChangeListener {
    void onDataChanged();
}
