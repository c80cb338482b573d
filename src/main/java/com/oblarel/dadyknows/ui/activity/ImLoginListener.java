/*
 * Routes the splash screen on the outcome of the chat login: success opens HomeActivity, and an
 * error logs the chat client out and opens LoginActivity.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;

import com.oblarel.dadyknows.ui.HomeActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

class ImLoginListener implements EMCallBack {

    private final SplashActivity activity;

    ImLoginListener(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(final int code, final String message) {
        EMClient.getInstance().logout(true);
        this.activity.startActivity(new Intent(this.activity.getBaseContext(), LoginActivity.class));
        // Both outcomes finish SplashActivity so Back does not return to it; progress reports need
        // no action.
        this.activity.finish();
    }

    @Override
    public void onProgress(final int progress, final String status) {

    }

    @Override
    public void onSuccess() {
        this.activity.startActivity(new Intent(this.activity.getBaseContext(), HomeActivity.class));
        this.activity.finish();
    }
}
