/*
 * Handles the server reply to the step-3 reception request. On failure and on any reply the
 * loading indicator is hidden first. A code of 200 opens ChatActivity for the new report, and any
 * other code shows the server's message as a toast.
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

class ChatNavigationCallback extends JsonCallback {
    final ReceptionDeskStep3Activity activity;

    ChatNavigationCallback(ReceptionDeskStep3Activity activity, Activity parent) {
        super(parent);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.activity.hideLoading();
        Toast.makeText(this.activity.getBaseContext(), this.activity.getString(R.string.network_connect_no), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call call, String response) {
        this.activity.hideLoading();
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            if (jsonObject != null) {
                // getInteger returns a boxed value, so a reply without a code fails when it is
                // unboxed for the switch and ends in the catch below.
                switch (jsonObject.getInteger("code")) {
                    case 200:
                        // The report id is read as an integer from data and passed on as a string.
                        // A missing data object or report_id throws and ends in the catch, so no
                        // navigation happens.
                        int reportId = jsonObject.getJSONObject("data").getInteger("report_id");
                        Intent intent = new Intent(this.activity.getBaseContext(), ChatActivity.class);
                        intent.putExtra("doctorId", this.activity.doctorId);
                        intent.putExtra("reportId", reportId + "");
                        intent.putExtra("doctorName", this.activity.doctorName);
                        // The extras carry the doctor fields the activity already holds, plus a
                        // fixed isNewSession flag of true.
                        intent.putExtra("isNewSession", true);
                        this.activity.startActivity(intent);
                        return;
                    default:
                        Toast.makeText(this.activity.getBaseContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
