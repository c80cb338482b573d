/*
 * Loads the signed-in user during startup and hands off to the chat login. A code-200 reply
 * replaces Session.currentUser with the returned UserInfo, stamps it with the token this callback
 * was built with, and calls loginIm with credentials derived from the user id; a code-300 reply
 * toasts the server's message, and a failed call shows the error toast.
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
import com.oblarel.dadyknows.util.ScreenUtils;

import java.io.IOException;

import okhttp3.Call;

class UserInfoCallback extends JsonCallback {

    private final SplashActivity activity;

    private final String token;

    UserInfoCallback(final SplashActivity activity, final Activity parent, final String token) {
        super(parent);

        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        Toast.makeText(this.activity.getBaseContext(), this.activity.getString(R.string.toast_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(final Call call, final String data) {
        try {
            JSONObject object = JSON.parseObject(data);
            switch (object.getInteger("code")) {
                case 200:
                    // A reply without data sets currentUser to null and skips the chat login.
                    Session.currentUser = object.getObject("data", UserInfo.class);
                    if (Session.currentUser != null) {
                        Session.currentUser.setToken(this.token);

                        // For a user id of 42, hxId is "42" and hxPsw is encryptPassword applied
                        // to "42".
                        String hxId = String.valueOf(Session.currentUser.getId());
                        String hxPsw = ScreenUtils.encryptPassword(String.valueOf(Session.currentUser.getId()));
                        this.activity.loginIm(hxId, hxPsw);
                    }
                    break;
                case 300:
                    Toast.makeText(this.activity.getBaseContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
