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
        TaskBoxFragment.resetSendCodeButton(this.fragment, this.fragment.codeTimer);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.fragment.showResendCountdown((int) (millisUntilFinished / 1000));
    }
}
