/*
 * Loads the services a doctor offers into CommentActivity's service list. It hides the loading
 * indicator, and on code 200 stores the parsed DoctorServeInfo list in services and hands it to
 * serviceAdapter, with serveId as the selected row.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.DoctorServeInfo;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class DoctorSimpleCallback extends JsonCallback {

    final CommentActivity activity;

    DoctorSimpleCallback(CommentActivity activity, Activity globalActivity) {
        super(globalActivity);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.hideLoading();
        Toast.makeText(activity.getBaseContext(), activity.getString(R.string.network_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call call, String response) {
        // Unlike the other callbacks, hideLoading sits outside the try here, but it still runs
        // before any parse step that could throw.
        activity.hideLoading();
        try {
            JSONObject responseObject = JSON.parseObject(response);
            int code = responseObject.getInteger("code");
            switch (code) {
                case 200:
                    activity.services = JSON.parseArray(responseObject.getString("data"), DoctorServeInfo.class);
                    if (activity.services != null && activity.services.size() > 0) {
                        activity.serviceAdapter.setServes(activity.services);
                        // serveId is a list position, the same value ServiceSelectListener writes
                        // when a row is tapped, so the last chosen row stays highlighted after a
                        // reload.
                        activity.serviceAdapter.setSelectedPosition(activity.serveId);
                        activity.serviceAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
