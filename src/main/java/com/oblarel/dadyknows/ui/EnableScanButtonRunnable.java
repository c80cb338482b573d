/*
 * Makes the home scan button clickable again, and HomeActivity posts it 3000 ms after a camera
 * permission is denied.
 */
package com.oblarel.dadyknows.ui;

class EnableScanButtonRunnable implements Runnable {
    final HomeActivity activity;

    EnableScanButtonRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.scanButton.setClickable(true);
    }
}
