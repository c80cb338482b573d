package com.oblarel.dadyknows.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Pays an order of BuyServeActivity with Alipay off the main thread and posts the result back.
 */
class AlipayTask implements Runnable {
    private final BuyServeActivity activity;
    private final String orderInfo;

    AlipayTask(BuyServeActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // what = 1 is the value messageHandler has to test to know a payment result.
        msg.what = 1;
        // PayTask.pay blocks until the payment ends, hence this Runnable. true asks the SDK to
        // show its loading view.
        msg.obj = new PayTask(activity).pay(orderInfo, true);
        activity.messageHandler.sendMessage(msg);
    }
}
