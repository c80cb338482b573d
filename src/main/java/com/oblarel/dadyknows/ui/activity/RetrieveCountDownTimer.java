/*
 * Countdown for the send-code button on the password retrieval screen. Each tick shows the whole
 * seconds left. At the end the activity cancels the timer, the button regains its fixed label, and
 * it becomes clickable again.
 */
package com.oblarel.dadyknows.ui.activity;

import android.os.CountDownTimer;

class RetrieveCountDownTimer extends CountDownTimer {
    final RetrievePasswordActivity activity;

    RetrieveCountDownTimer(RetrievePasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.cancelCountdown(this.activity.countDownTimer);
        this.activity.sendCodeButton.setText("获取验证码");
        this.activity.sendCodeButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 4,900 ms left shows as 4.
        this.activity.updateCountdownText((int) (millisUntilFinished / 1000));
    }
}
