/*
 * Handles the reply to one image upload, measured against uploadPaths, the list of pictures being
 * sent. Each 200 or 300 reply bumps the activity's uploadedCount, and a 200 reply with a non-empty
 * url adds it to imagePaths. When the count equals the number of uploads, loading is hidden and
 * the case history is submitted with the collected urls.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.BitmapInfo;
import com.oblarel.dadyknows.model.UploadImageInfo;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

class PatientConditionUploadCallback extends JsonCallback {

    final PatientConditionActivity activity;
    final List<BitmapInfo> uploadPaths;

    PatientConditionUploadCallback(final PatientConditionActivity
                                           activity,
                                   final Activity context,
                                   final List<BitmapInfo> uploadPaths) {
        super(context);
        this.activity = activity;
        this.uploadPaths = uploadPaths;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        activity.hideLoading();
        Toast.makeText(activity.getBaseContext(),
                activity.getString(R.string
                        .network_connect_no), Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onSuccess(final Call call,
                          final String responseString) {
        JSONObject response = JSON.parseObject(responseString);
        // Codes other than 200 and 300 leave uploadedCount as it is; network failures go through
        // onFailure, which only hides loading and does not count either.
        switch (response.getInteger("code")) {
            case 300:
                // a refused picture has answered too; it is left out of the record
                activity.uploadedCount++;
                Toast.makeText(activity.getBaseContext(), response
                        .getString("message"),
                        Toast.LENGTH_SHORT).show();
                break;
            case 200:
                // Counted before the body is read, so a 200 reply without data or url still
                // completes the tally.
                activity.uploadedCount++;
                UploadImageInfo uploadImageInfo = response.getObject
                        ("data", UploadImageInfo.class);
                if (null != uploadImageInfo) {
                    String url = uploadImageInfo.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        activity.imagePaths.add(url);
                    }
                }
                break;
        }
        // once every upload has answered, submit the case history
        if (activity.uploadedCount == uploadPaths.size()) {
            // Example: with three pictures the count goes 1, 2, 3 and only the third reply
            // submits.
            activity.hideLoading();
            activity.submitRecord(activity.caseHistory);
        }
    }
}
