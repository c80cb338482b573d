/*
 * Receives the chat login result and moves each outcome to the UI thread, where
 * LoginSuccessRunnable or LoginErrorRunnable updates the login screen; progress reports are
 * ignored.
 */
package com.oblarel.dadyknows.ui.activity;

import com.hyphenate.EMCallBack;

class LoginEMCallBack implements EMCallBack {

    final LoginActivity activity;

    LoginEMCallBack(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new LoginSuccessRunnable(this));
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, final String msg) {
        activity.runOnUiThread(new LoginErrorRunnable(this));
    }
}
