/*
 * Turns the answer to the health record request into the report screen's state. On a 200 code with
 * a report whose red point is set, it fills the date and hospital texts and shows the content;
 * otherwise it shows the empty page.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.HealthRecordInfo;
import com.oblarel.dadyknows.model.ReportInfo;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

/**
 * Shows the report of the user's health record, or the empty page when there is none.
 */
class FollowUpReportCallback extends JsonCallback {

    private final FollowUpReportActivity activity;

    FollowUpReportCallback(FollowUpReportActivity activity, Activity parent) {
        super(parent);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Only the toast; the screen keeps whatever it already showed.
        Toast.makeText(activity, activity.getString(R.string.service_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Call call, String response) {
        try {
            JSONObject json = JSON.parseObject(response);
            // A missing "code" fails the unboxing here and, like a null "data" below, lands in the
            // catch with the screen unchanged; codes other than 200 also change nothing.
            switch (json.getInteger("code")) {
                case 200:
                    ReportInfo report = json.getObject("data", HealthRecordInfo.class).getReport();
                    boolean hasReport = report != null && report.isRed_point();
                    if (hasReport) {
                        activity.dateText.setText(report.getCreate_time());
                        activity.hospitalText.setText(report.getHospital_name());
                    }
                    activity.switchContentVisibility(hasReport);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
