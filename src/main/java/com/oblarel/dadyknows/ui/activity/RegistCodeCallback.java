package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class RegistErrorCallback extends JsonCallback {
    final RegistActivity activity;

    RegistErrorCallback(RegistActivity registActivity, Activity activity) {
        super(activity);
        this.activity = registActivity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Toast.makeText(this.activity.getBaseContext(), this.activity.getString(2131165527), 0).show();
    }

    @Override
    public void onResponse(Call call, String response) {
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            switch (jsonObject.getInteger("code")) {
                default:
                    Toast.makeText(this.activity.getBaseContext(), jsonObject.getString("message"), 0).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
