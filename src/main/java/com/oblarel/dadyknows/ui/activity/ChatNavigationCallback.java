package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class ChatNavigationCallback extends JsonCallback {
    final ReceptionDeskStep3Activity activity;

    ChatNavigationCallback(ReceptionDeskStep3Activity receptionDeskStep3Activity, Activity activity) {
        super(activity);
        this.activity = receptionDeskStep3Activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.activity.hideLoading();
        Toast.makeText(this.activity.getBaseContext(), this.activity.getString(2131165527), 0).show();
    }

    @Override
    public void onResponse(Call call, String str) {
        this.activity.hideLoading();
        try {
            JSONObject jsonObject = JSON.parseObject(str);
            if (jsonObject != null) {
                switch (jsonObject.getInteger("code")) {
                    case 200:
                        int intValue = jsonObject.getJSONObject("data").getInteger("report_id").intValue();
                        Intent intent = new Intent(this.activity.getBaseContext(), ChatActivity.class);
                        intent.putExtra("doctorId", this.activity.doctorId);
                        intent.putExtra("reportId", intValue + "");
                        intent.putExtra("doctorName", this.activity.doctorName);
                        intent.putExtra("isNewSession", true);
                        this.activity.startActivity(intent);
                        return;
                    default:
                        Toast.makeText(this.activity.getBaseContext(), jsonObject.getString("message"), 0).show();
                        return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
