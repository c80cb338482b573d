/*
 * Fetches the doctor's home information for DoctorHomeActivity and, on code 200, passes the parsed
 * DoctorHomeInfo to bindHomeInfo for binding. A failure shows the network toast; other codes and
 * parse errors leave the screen unchanged.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.DoctorHomeInfo;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class DoctorServiceCallback extends JsonCallback {

    final DoctorHomeActivity activity;

    DoctorServiceCallback(DoctorHomeActivity activity, Activity globalActivity) {
        super(globalActivity);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Toast.makeText(activity.getBaseContext(), activity.getString(R.string.network_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call call, String response) {
        try {
            JSONObject responseObject = JSON.parseObject(response);
            int code = responseObject.getInteger("code");
            switch (code) {
                case 200:
                    // A code-200 reply with no data object gives null here, and bindHomeInfo
                    // receives that null unchanged.
                    DoctorHomeInfo doctorServe = responseObject.getObject("data", DoctorHomeInfo.class);
                    activity.bindHomeInfo(doctorServe);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
