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

    ResetPasswordCallback(ResetPasswordActivity resetPasswordActivity, Activity activity) {
        super(activity);
        this.activity = resetPasswordActivity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Toast.makeText(this.activity.getBaseContext(), "重置密码失败", 0).show();
    }

    @Override
    public void onResponse(Call call, String str) {
        try {
            JSONObject jsonObject = JSON.parseObject(str);
            switch (jsonObject.getInteger("code")) {
                case 200:
                    Toast.makeText(this.activity.getBaseContext(), jsonObject.getString("message"), 0).show();
                    this.activity.finish();
                    this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                    break;
                case 300:
                    Toast.makeText(this.activity.getBaseContext(), jsonObject.getString("message"), 0).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
