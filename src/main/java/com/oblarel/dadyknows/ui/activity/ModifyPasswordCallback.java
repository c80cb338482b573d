/*
 * Handles the reply to a password change. Code 200 shows the server message, replaces
 * Session.currentUser with the returned user and closes the screen; code 300 only shows the
 * message, and a network failure shows a fixed text.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.UserInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class ModifyPasswordCallback extends JsonCallback {

    final ModifyPasswordActivity activity;

    ModifyPasswordCallback(final ModifyPasswordActivity activity,
                           final Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        Toast.makeText(activity.getBaseContext(),
                activity.getString(R.string.network_connect_no), Toast
                        .LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(final Call call,
                             final String responseString) {
        try {
            JSONObject response = JSON.parseObject(responseString);
            // A non-JSON reply or one without a code throws and is only logged by the catch, with
            // nothing shown to the user.
            switch (response.getInteger("code")) {
                case 200:
                    // The message is shown before the user is parsed, so it appears even when data
                    // is missing.
                    Toast.makeText(activity.getBaseContext(),
                            response.getString("message"), Toast
                                    .LENGTH_SHORT).show();
                    Session.currentUser = response.getObject("data",
                            UserInfo
                                    .class);
                    // The screen closes only when data parses to a user.
                    if (null != Session.currentUser) {
                        activity.finish();
                    }
                    break;
                case 300:
                    Toast.makeText(activity.getBaseContext(),
                            response.getString("message"), Toast
                                    .LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
