/*
 * Runs a payment for AlipayActivity with the given order string and hands the SDK's result string
 * to the activity's handler.
 */
package com.oblarel.dadyknows.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {

    private final AlipayActivity activity;

    private final String orderInfo;

    AlipayPayRunnable(final AlipayActivity activity, final String orderInfo) {
        super();
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(this.activity);
        String result = alipay.pay(this.orderInfo, true);

        Message msg = new Message();
        // what must be 1, the only case AlipayHandler acts on.
        msg.what = 1;
        msg.obj = result;
        this.activity.handler.sendMessage(msg);
    }
}
