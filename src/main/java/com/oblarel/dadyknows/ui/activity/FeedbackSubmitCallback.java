/*
 * Handles the feedback submission response. Code 200 shows the server's message and closes the
 * feedback screen. Code 300 shows the message but leaves the screen open, and a network failure
 * shows a fixed failure toast.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class FeedbackSubmitCallback extends JsonCallback {
    final FeedbackActivity activity;

    FeedbackSubmitCallback(FeedbackActivity activity, Activity d) {
        super(d);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        Toast.makeText(activity.getBaseContext(), "反馈失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Call call, String d) {
        try {
            JSONObject result = JSONObject.parseObject(d);
            int type = result.getInteger("code");
            switch (type) {
                case 200:
                    Toast.makeText(activity.getBaseContext(),result.getString("message"), Toast.LENGTH_SHORT).show();
                    activity.finish();
                    break;
                case 300:
                    Toast.makeText(activity.getBaseContext(), result.getString("message"), Toast.LENGTH_SHORT).show();
                default:
                    break;
            }
        } catch (Exception e) {
            // Malformed JSON or a missing code field ends here; it is only printed and no toast
            // appears.
            e.printStackTrace();
        }
    }
}
