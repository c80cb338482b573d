/*
 * Callback that reports a newly chosen star level.
 */
package com.oblarel.dadyknows.view;

public interface StarLevelListener {
    void onStarLevelChanged(int starLevel);
}
