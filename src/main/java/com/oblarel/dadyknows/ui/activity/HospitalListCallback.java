/*
 * Handles the reply to one page of the hospital list request. On failure and on success it first
 * stops the loading indicator, the pull-to-refresh spinner and the load-more footer. With code 200
 * it appends the page to the activity's hospital list, turns off auto load-more once the list
 * reaches the server total, and redraws the adapter. Other codes change nothing but the spinners.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.Hospitals;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class HospitalListCallback extends JsonCallback {

    final HospitalLocationActivity activity;

    HospitalListCallback(final HospitalLocationActivity activity,
                         final Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        activity.hideLoading();
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.hospitalListView.setLoadingMore(false);
        Toast.makeText(activity.getBaseContext(),
                activity.getString(R.string.network_connect_no), Toast
                        .LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(final Call call,
                          final String responseString) {
        try {
            activity.hideLoading();
            activity.swipeRefreshLayout.setRefreshing(false);
            activity.hospitalListView.setLoadingMore(false);
            JSONObject response = JSON.parseObject(responseString);
            // A null parse result skips the update; a reply without a code fails unboxing in the
            // switch and is only logged by the catch.
            if (null != response) {
                switch (response.getInteger("code")) {
                    case 200:
                        Hospitals hospitals = response.getObject("data",
                                Hospitals.class);
                        if (null != hospitals) {
                            // Pages are appended rather than replaced; HospitalRefreshListener
                            // clears the list before it asks for page 1 again.
                            activity.hospitals.addAll(hospitals.getList());
                            // Example: with a total of 25 and pages of 10, 10 and 5, the size
                            // reaches 25 on the third reply and auto load-more is switched off.
                            if (activity.hospitals.size() >= hospitals
                                    .getTotal()) {
                                activity.hospitalListView.setAutoLoadMoreEnable(false);
                            }
                            activity.hospitalAdapter.setData(activity
                                    .hospitals);
                            activity.hospitalAdapter.notifyDataSetChanged
                                    ();
                        }
                        break;
                    default:

                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
