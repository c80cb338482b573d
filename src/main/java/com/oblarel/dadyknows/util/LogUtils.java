/*
 * Writes a debug-level log line; a null message is logged as "null".
 */
package com.oblarel.dadyknows.util;

import android.util.Log;

public class LogUtils {
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
