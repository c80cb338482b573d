/*
 * Sets the status bar colour of the activity's window to the given colour.
 */
package com.oblarel.dadyknows.util;

import android.app.Activity;

public class StatusBarUtils {
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
