/*
 * A one-shot countdown whose ticks do nothing; when it expires it sets the activity's
 * canSelectMore flag back to true.
 */
package com.oblarel.dadyknows.ui.activity;

import android.os.CountDownTimer;

class LoadImageCountDownTimer extends CountDownTimer {

    final LoadImageActivity activity;

    LoadImageCountDownTimer(LoadImageActivity activity, long millisInFuture, long
            countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.canSelectMore = true;
    }
}
