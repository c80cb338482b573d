/*
 * Handles the answer to creating an order. On a 200 code it opens the WeChat pay screen when the
 * pay type is "weixin" and the Alipay screen for any other value, null included, passing the
 * doctor, the raw "data" string as the order, and the selected service. Any other code shows the
 * server's "message" in a toast.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

/**
 * Takes the created order to the payment screen of the chosen method, with the doctor and the
 * service being bought.
 */
class PayOrderCallback extends JsonCallback {
    final BuyServeActivity activity;

    PayOrderCallback(BuyServeActivity activity, Activity globalActivity) {
        super(globalActivity);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure only toasts; no screen is opened.
        Toast.makeText(activity.getBaseContext(), activity.getString(R.string.network_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call call, String response) {
        try {
            JSONObject responseObject = JSON.parseObject(response);
            switch (responseObject.getInteger("code")) {
                case 200:
                    Intent intent = new Intent(activity, "weixin".equals(activity.payType) ? WXPayActivity.class : AlipayActivity.class);
                    intent.putExtra("doctorId", activity.doctorId);
                    intent.putExtra("doctorName", activity.doctorName);
                    intent.putExtra("orderInfo", responseObject.getString("data"));
                    // activity.position must index serviceInfos; a null list or an out-of-range
                    // position throws here, and the catch leaves the user on the current screen.
                    intent.putExtra("serveInfo", activity.serviceInfos.get(activity.position));
                    activity.startActivity(intent);
                    break;
                default:
                    Toast.makeText(activity.getBaseContext(), responseObject.getString("message"), Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
