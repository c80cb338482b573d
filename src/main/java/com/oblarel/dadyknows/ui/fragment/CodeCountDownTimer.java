/*
 * Countdown that drives the fragment's send-code button. Each tick passes the whole seconds left
 * to updateCountdownText, and at the end the fragment's codeTimer is handed to
 * resetSendCodeButton.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer {
    final TaskBoxFragment fragment;

    CodeCountDownTimer(TaskBoxFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        this.fragment.resetSendCodeButton(this.fragment.codeTimer);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59,999 ms left shows as 59.
        this.fragment.updateCountdownText((int) (millisUntilFinished / 1000));
    }
}
