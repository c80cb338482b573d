/*
 * Countdown for the send-code button on the registration screen. Each tick shows the remaining
 * whole seconds. At the end the activity cancels the timer, and the button gets its fixed label
 * back and becomes clickable.
 */
package com.oblarel.dadyknows.ui.activity;

import android.os.CountDownTimer;

class RegistCountDownTimer extends CountDownTimer {
    final RegistActivity activity;

    RegistCountDownTimer(RegistActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.cancelTimer(this.activity.codeTimer);
        this.activity.sendCodeButton.setText("获取验证码");
        this.activity.sendCodeButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 59,400 ms left shows 59, because integer division drops the fraction.
        this.activity.updateCountdownText((int) (millisUntilFinished / 1000));
    }
}
