/*
 * Handles the password reset reply. Code 200 shows the server's message, closes this screen and
 * opens the login screen. Code 300 only shows the message, and other codes do nothing. A network
 * failure shows a fixed toast.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class ResetPasswordCallback extends JsonCallback {
    final ResetPasswordActivity activity;

    ResetPasswordCallback(ResetPasswordActivity activity, Activity parent) {
        super(parent);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Toast.makeText(this.activity.getBaseContext(), "重置密码失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call call, String response) {
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            switch (jsonObject.getInteger("code")) {
                case 200:
                    Toast.makeText(this.activity.getBaseContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    // finish only marks this screen to close, so calling startActivity afterwards
                    // still opens the login screen from it.
                    this.activity.finish();
                    this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                    break;
                case 300:
                    Toast.makeText(this.activity.getBaseContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            // A null reply or a missing code throws on the switch and ends here. The user stays on
            // this screen with no message.
            e.printStackTrace();
        }
    }
}
