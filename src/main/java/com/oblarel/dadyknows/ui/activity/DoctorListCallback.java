/*
 * Receives one page of doctors for DoctorNameActivity, appends it to the activity's list and
 * rebinds the adapter. It stops the loading, pull-to-refresh and load-more indicators first, on
 * failure and on reply alike. Paging depends on DoctorRefreshListener clearing the list before
 * page 1 and on DoctorLoadMoreListener advancing the page.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.Doctors;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class DoctorListCallback extends JsonCallback {

    final DoctorNameActivity activity;

    DoctorListCallback(DoctorNameActivity activity, Activity globalActivity) {
        super(globalActivity);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.hideLoading();
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.doctorList.setLoadingMore(false);
        Toast.makeText(activity.getBaseContext(), activity.getString(R.string.network_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call call, String response) {
        try {
            activity.hideLoading();
            activity.swipeRefreshLayout.setRefreshing(false);
            activity.doctorList.setLoadingMore(false);
            JSONObject responseObject = JSON.parseObject(response);
            int code = responseObject.getInteger("code");
            switch (code) {
                case 200:
                    Doctors doctors = responseObject.getObject("data", Doctors.class);
                    if (doctors != null) {
                        // Pages accumulate. After two pages of 10 with a total of 20 the list
                        // holds 20 doctors, and the check below turns auto load-more off.
                        activity.doctors.addAll(doctors.getList());
                        // Using >= rather than == also stops paging when the server returns more
                        // rows than its stated total.
                        if (activity.doctors.size() >= doctors.getTotal()) {
                            activity.doctorList.setAutoLoadMoreEnable(false);
                        }
                        if (activity.doctors != null && activity.doctors.size() > 0) {
                            activity.doctorAdapter.setData(activity.doctors);
                            activity.doctorAdapter.notifyDataSetChanged();
                        }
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
