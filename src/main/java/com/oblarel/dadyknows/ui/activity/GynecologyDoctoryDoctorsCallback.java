/*
 * Handles each page of the doctor search on the gynecology-doctor screen. Success and failure both
 * clear the refresh spinner, the load-more state and the loading overlay. On code 200 the page's
 * list is appended to doctorInfos, and auto load-more turns off once the accumulated count reaches
 * the server total. The adapter is then refreshed, and an empty result shows a no-data toast. Page
 * requests come from reloadDoctors and the load-more listener.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.Doctors;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class GynecologyDoctoryDoctorsCallback extends JsonCallback {
    final GynecologyDoctoryActivity activity;

    GynecologyDoctoryDoctorsCallback(GynecologyDoctoryActivity activity, Activity d) {
        super(d);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.doctorList.setLoadingMore(false);
        activity.hideLoading();
        Toast.makeText(activity.getBaseContext(), activity.getString(R.string.server_error_hint), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Call call, String d) {
        try {
            // The indicators are reset first, so a parse error cannot leave the spinners running.
            activity.hideLoading();
            activity.swipeRefreshLayout.setRefreshing(false);
            activity.doctorList.setLoadingMore(false);
            JSONObject result = JSONObject.parseObject(d);
            int type = result.getInteger("code");
            switch (type) {
                case 200:

                    activity.doctors = result.getObject("data", Doctors.class);
                    // A null page list adds nothing, but the total check below still runs.
                    if (activity.doctors.getList() != null) {
                        activity.doctorInfos.addAll(activity.doctors.getList());
                    }
                    if (activity.doctorInfos != null) {
                        // Stop paging once every doctor has been loaded
                        if(activity.doctorInfos.size() >= activity.doctors.getTotal()){
                            // For example, an empty search with a total of 0 gives size 0 >= 0,
                            // which disables load-more, and the toast below then fires.
                            activity.doctorList.setAutoLoadMoreEnable(false);
                        }
                        activity.doctorAdapter.setData(activity.doctorInfos);
                        activity.doctorAdapter.notifyDataSetChanged();
                    }
                    if (activity.doctorInfos.size() == 0) {
                        Toast.makeText(activity.getBaseContext(), "没有数据，请重新搜索！", Toast.LENGTH_SHORT).show();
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
