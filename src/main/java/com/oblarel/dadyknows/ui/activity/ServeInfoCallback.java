/*
 * Fills BuyServeActivity's service list from the answer's "data" array. When the list reaches the
 * intent's position, it records that service's id, marks it selected in the adapter and shows its
 * type and price in the title, then refreshes the adapter. Other codes leave the list as it was.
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

/**
 * Loads the doctor's services into BuyServeActivity and selects the one at the intent's position.
 */
class ServeInfoCallback extends JsonCallback {
    final BuyServeActivity activity;

    ServeInfoCallback(BuyServeActivity activity, Activity globalActivity) {
        super(globalActivity);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The loading dialog is dismissed first on both paths, so it closes even when parsing
        // fails later.
        activity.hideLoading();
        Toast.makeText(activity.getBaseContext(), activity.getString(R.string.network_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call call, String response) {
        activity.hideLoading();
        try {
            JSONObject responseObject = JSON.parseObject(response);
            switch (responseObject.getInteger("code")) {
                case 200:
                    activity.serviceInfos = JSON.parseArray(responseObject.getString("data"), DoctorServeInfo.class);
                    activity.serviceAdapter.setServes(activity.serviceInfos);
                    // Selection needs position < size. With three services, positions 0 to 2
                    // select one, while position 3 selects nothing and the list is still shown.
                    if (activity.serviceInfos != null && activity.serviceInfos.size() > activity.position) {
                        DoctorServeInfo serveInfo = activity.serviceInfos.get(activity.position);
                        // serviceId holds the id as text; PayResultHandler later passes it on as
                        // "serveId".
                        activity.serviceId = "" + serveInfo.getId();
                        activity.serviceAdapter.setSelectedPosition(activity.position);
                        activity.showDoctorTitle(serveInfo.getServe_type(), serveInfo.getMoney());
                    }
                    activity.serviceAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
