/*
 * Reacts to an Alipay result that arrives as a message with what 1 and the raw result string as
 * obj. Status "9000" opens the first reception step with the service, doctor id and doctor name
 * and toasts success, "8000" toasts that the result is being confirmed, and any other status, null
 * included, toasts failure.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.oblarel.dadyknows.model.PayResult;

/**
 * Handles an Alipay result of BuyServeActivity, as AlipayHandler does for AlipayActivity.
 */
class PayResultHandler extends Handler {
    private final BuyServeActivity activity;

    /**
     * The no-argument Handler constructor binds to the calling thread's looper, so this has to be
     * built on a thread that has one, such as the main thread.
     */
    PayResultHandler(BuyServeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        String resultStatus = new PayResult((String) msg.obj).getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            Intent intent = new Intent(activity.getBaseContext(), ReceptionDeskStep1Activity.class);
            intent.putExtra("serveId", activity.serviceId);
            intent.putExtra("doctorId", activity.doctorId);
            intent.putExtra("doctorName", activity.doctorName);
            activity.startActivity(intent);
            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
