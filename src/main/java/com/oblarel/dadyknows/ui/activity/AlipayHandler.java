/*
 * Receives the pay result that AlipayPayRunnable posts as message what 1 and turns its status into
 * user feedback. Status 9000 opens the first reception-desk step with the serve id, doctor id and
 * doctor name read from AlipayActivity, then toasts success; 8000 toasts that the result is being
 * confirmed; any other status toasts failure.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.oblarel.dadyknows.model.PayResult;

class AlipayHandler extends Handler {

    private final AlipayActivity activity;

    AlipayHandler(final AlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj holds the raw result string from the pay SDK, wrapped in PayResult,
                // which supplies resultStatus.
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                if (TextUtils.equals(resultStatus, "9000")) {

                    /** 挂号门诊 */
                    Intent intent = new Intent(this.activity.getBaseContext(), ReceptionDeskStep1Activity.class);
                    // The id is turned into a string by concatenation, so the next screen reads
                    // serveId as a String extra.
                    intent.putExtra("serveId", "" + this.activity.serveInfo.getId());
                    intent.putExtra("doctorId", this.activity.doctorId);
                    intent.putExtra("doctorName", this.activity.doctorName);
                    this.activity.startActivity(intent);

                    Toast.makeText(this.activity, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(this.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this.activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }
}
