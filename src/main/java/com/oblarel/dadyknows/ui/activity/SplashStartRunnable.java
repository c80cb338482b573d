/*
 * Routes away from the splash screen once. A first launch (isFirstEnter missing or true) goes to
 * the guide. An auto-login user has the saved token checked by the activity. Everyone else goes to
 * login.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;

class SplashStartRunnable implements Runnable {
    final SplashActivity activity;

    SplashStartRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        if (this.activity.preferences.getBoolean("isFirstEnter", true)) {
            Intent intent = new Intent(this.activity.getBaseContext(), GuideActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
            return;
        }
        if (this.activity.autoLogin) {
            this.activity.checkTokenStatus(this.activity.token);
            // This branch starts no screen and does not finish the splash here.
            return;
        }
        Intent loginIntent = new Intent(this.activity.getBaseContext(), LoginActivity.class);
        this.activity.startActivity(loginIntent);
        this.activity.finish();
    }
}
