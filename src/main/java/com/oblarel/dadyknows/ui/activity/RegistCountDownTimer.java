package com.oblarel.dadyknows.ui.activity;

import android.os.CountDownTimer;

class RegistCountDownTimer extends CountDownTimer {
    final RegistActivity activity;

    RegistCountDownTimer(RegistActivity registActivity, long j, long j2) {
        super(j, j2);
        this.activity = registActivity;
    }

    @Override
    public void onFinish() {
        this.activity.cancelTimer(this.activity.codeTimer);
        this.activity.sendCodeButton.setText("获取验证码");
        this.activity.sendCodeButton.setClickable(true);
    }

    @Override
    public void onTick(long j) {
        this.activity.updateCountdownText((int) (j / 1000));
    }
}
