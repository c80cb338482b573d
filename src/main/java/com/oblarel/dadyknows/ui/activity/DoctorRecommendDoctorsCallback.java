/*
 * Handles one page of the doctor list on the doctor-recommend screen. Success and failure both
 * first clear the loading overlay, the swipe-refresh spinner and the list's load-more state. On
 * code 200 the page's doctors are appended to the accumulated doctors list, and auto load-more is
 * switched off once the count reaches the server total. The adapter is then refreshed. Code 300
 * shows the server's message.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.model.Doctors;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class DoctorRecommendDoctorsCallback extends JsonCallback {
    final DoctorRecommendActivity activity;

    DoctorRecommendDoctorsCallback(DoctorRecommendActivity activity, Activity d) {
        super(d);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        activity.hideLoading();
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.doctorList.setLoadingMore(false);
        Toast.makeText(activity.getBaseContext(), "获取医生失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Call call, String d) {
        try {
            // The indicators are reset before parsing, so a parse error cannot leave them running.
            activity.hideLoading();
            activity.swipeRefreshLayout.setRefreshing(false);
            activity.doctorList.setLoadingMore(false);
            JSONObject result = JSONObject.parseObject(d);
            int type = result.getInteger("code");
            switch (type) {
                case 200:
                    activity.doctorsPage = result.getObject("data", Doctors.class);
                    if (activity.doctorsPage != null) {
                        // The page is appended rather than replacing the list, so a fresh
                        // first-page load depends on doctors having been emptied beforehand.
                        activity.doctors.addAll(activity.doctorsPage.getList());
                        // Stop paging once every doctor has been loaded
                        if(activity.doctors.size() >= activity.doctorsPage.getTotal()){
                            // For example, a total of 25 in pages of 10 gives sizes 10, 20 and 25,
                            // so auto load-more turns off after the third page.
                            activity.doctorList.setAutoLoadMoreEnable(false);
                        }
                        if (activity.doctors != null) {
                            activity.doctorAdapter.setData(activity.doctors);
                            activity.doctorAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 300:
                    Toast.makeText(activity.getBaseContext(), result.getString("message"), Toast.LENGTH_SHORT).show();
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
