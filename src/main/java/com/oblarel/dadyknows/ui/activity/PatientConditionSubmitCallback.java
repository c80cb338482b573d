/*
 * Handles the reply to submitting a case record. Loading is hidden first on both paths; code 200
 * closes the screen, and for every reply that parses, the server message is shown as a toast.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class PatientConditionSubmitCallback extends JsonCallback {

    final PatientConditionActivity activity;

    PatientConditionSubmitCallback(final PatientConditionActivity
                                           activity, final Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        activity.hideLoading();
        Toast.makeText(activity.getBaseContext(),
                activity.getString(R.string
                        .network_connect_no), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(final Call call,
                         final String responseString) {
        // Hiding loading before the try means it also goes away when the reply cannot be parsed.
        activity.hideLoading();
        try {
            JSONObject response = JSON.parseObject(responseString);
            switch (response.getInteger("code")) {
                case 200:
                    activity.finish();
                    break;
                default:
                    break;
            }
            // Reached after finish on code 200 as well, so the user sees the server message while
            // the screen closes.
            Toast.makeText(activity.getBaseContext(), response
                    .getString("message"), Toast.LENGTH_SHORT)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
