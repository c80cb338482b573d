/*
 * Handles the server reply to a praise request from TaskBoxFragment. A network failure shows the
 * request_error string. A reply with code 200 opens the fragment's captcha dialog, titled with
 * favourCount and a fixed suffix, then toasts the server's message. Any other code is ignored.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class PraiseCallback extends JsonCallback {
    final TaskBoxFragment fragment;

    PraiseCallback(TaskBoxFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onRequestFailure(Call call, IOException e) {
        Toast.makeText(this.fragment.context, this.fragment.context.getString(R.string.request_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestSuccess(Call call, String json) {
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            // If code is missing, getInteger returns null and intValue throws. The catch below
            // prints the error and nothing is shown to the user.
            switch (jsonObject.getInteger("code").intValue()) {
                case 200:
                    this.fragment.showCaptchaDialog(this.fragment.favourCount + "个赞");
                    Toast.makeText(this.fragment.context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
