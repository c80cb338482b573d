/*
 * Handles the reply to a verification-code request in TaskBoxFragment's captcha flow. On code 200
 * it stores the server-sent code in sentCode and switches the fragment's summary text, action
 * button and input to the code-entry step. It then tags the action button "sure" and starts the
 * code timer with 60. Code 300 only toasts the server message. A network failure shows
 * request_error, other codes are ignored and parse errors are printed.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.util.JsonCallback;
import com.oblarel.dadyknows.R;

import java.io.IOException;

import okhttp3.Call;

class VerifyCodeCallback extends JsonCallback {
     final TaskBoxFragment fragment;

    VerifyCodeCallback(TaskBoxFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onRequestFailure(Call call, IOException e) {
        Toast.makeText(this.fragment.getActivity().getBaseContext(), this.fragment.getString(R.string.request_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestSuccess(Call call, String json) {
        try {
            JSONObject result = JSON.parseObject(json);
            switch (result.getInteger("code").intValue()) {
                case 200:
                    // If data or its code is missing, a null dereference throws before any UI
                    // change. The catch prints it and the screen stays on the previous step.
                    JSONObject data = result.getJSONObject("data");
                    this.fragment.sentCode = data.getString("code");
                    this.fragment.summaryText.setText("输入TA的手机收到的验证码");
                    this.fragment.actionButton.setText("确定");
                    this.fragment.codeInput.setHint("验证码");
                    // Emptying the input keeps whatever was typed in the previous step from being
                    // read as the code.
                    this.fragment.codeInput.setText("");
                    this.fragment.sendCodeButton.setVisibility(View.VISIBLE);
                    this.fragment.actionButton.setTag("sure");
                    // The timer starts only after the send-code button is made visible, so its
                    // first tick updates a shown button.
                    this.fragment.startCodeTimer(60);
                    Toast.makeText(this.fragment.getActivity().getBaseContext(), result.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                case 300:
                    Toast.makeText(this.fragment.getActivity().getBaseContext(), result.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
