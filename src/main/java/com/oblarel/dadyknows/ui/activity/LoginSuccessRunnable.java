/*
 * Runs on the UI thread after the chat login succeeds: hides the loading indicator, shows a toast,
 * opens the home screen and finishes the login screen.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.oblarel.dadyknows.ui.HomeActivity;

class LoginSuccessRunnable implements Runnable {

    final LoginEMCallBack loginCallback;

    LoginSuccessRunnable(final LoginEMCallBack loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void run() {
        loginCallback.activity.hideLoading();
        Toast.makeText(loginCallback.activity.getApplicationContext(),
                "", Toast.LENGTH_SHORT).show();
        loginCallback.activity.startActivity(new Intent(loginCallback.activity
                .getBaseContext(), HomeActivity.class));
        // Finishing removes the login screen from the back stack, so Back from home does not
        // return to it.
        loginCallback.activity.finish();
    }
}
