/*
 * Receives chat connection events for HomeActivity, and a successful connection is only logged.
 */
package com.oblarel.dadyknows.ui;

import com.oblarel.dadyknows.util.LogUtils;
import com.hyphenate.EMConnectionListener;

class HomeConnectionListener implements EMConnectionListener {
    final HomeActivity activity;

    HomeConnectionListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        LogUtils.log("HomeActivity--", "onConnected");
    }

    @Override
    public void onDisconnected(int errorCode) {
        // Posts the handling to the UI thread, because DisconnectRunnable shows a Toast and starts
        // and finishes activities.
        this.activity.runOnUiThread(new DisconnectRunnable(this, errorCode));
    }
}
