package com.oblarel.dadyknows.ui.activity;

import android.os.CountDownTimer;

class RetrieveCountDownTimer extends CountDownTimer {
    final RetrievePasswordActivity activity;

    RetrieveCountDownTimer(RetrievePasswordActivity retrievePasswordActivity, long j, long j2) {
        super(j, j2);
        this.activity = retrievePasswordActivity;
    }

    @Override
    public void onFinish() {
        this.activity.cancelCountdown(this.activity.countDownTimer);
        this.activity.sendCodeButton.setText("获取验证码");
        this.activity.sendCodeButton.setClickable(true);
    }

    @Override
    public void onTick(long j) {
        this.activity.updateCountdownText((int) (j / 1000));
    }
}
