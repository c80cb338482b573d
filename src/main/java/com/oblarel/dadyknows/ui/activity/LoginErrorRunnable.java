/*
 * Runs on the UI thread after a failed chat login: it hides the loading indicator, calls the chat
 * client's logout and shows a short toast.
 */
package com.oblarel.dadyknows.ui.activity;

import android.widget.Toast;

import com.hyphenate.chat.EMClient;

class LoginErrorRunnable implements Runnable {

    final LoginEMCallBack loginCallback;

    LoginErrorRunnable(final LoginEMCallBack loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void run() {
        loginCallback.activity.hideLoading();
        EMClient.getInstance().logout(true);
        Toast.makeText(loginCallback.activity.getApplicationContext(),
                "", Toast.LENGTH_SHORT).show();
    }
}
