/*
 * Handles the reply to the password login request. On code 200 it stores the returned user in
 * Session, saves the login name, token and flags to the activity's preferences, then starts the
 * chat login with an id and password derived from the user id. On code 300 it hides the loading
 * indicator and shows the server message; a network failure does the same with a fixed message.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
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

class LoginCallback extends JsonCallback {

    final LoginActivity activity;

    LoginCallback(final LoginActivity activity,
                  final Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        activity.hideLoading();
        Toast.makeText(activity.getBaseContext(),
                activity.getString(R.string.network_connect_no), Toast
                        .LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(final Call call,
                             final String responseString) {

        try {
            JSONObject response = JSON.parseObject(responseString);
            // A reply that is not JSON or has no code throws here and is only logged by the catch.
            switch (response.getInteger("code")) {
                case 200:
                    Session.currentUser = response.getObject("data",
                            UserInfo
                                    .class);
                    // The loading indicator is left showing on this path; the chat login that
                    // follows carries the sign-in on.
                    if (null != Session.currentUser) {
                        //保存当前登录用户信息
                        SharedPreferences.Editor editor = activity.prefs.edit();
                        editor.putString("logingName",
                                activity.phoneInput.getText().toString().trim());
                        // the password itself is never kept on the device
                        editor.remove("password");
                        editor.putString("token", Session.currentUser.getToken());
                        editor.putBoolean("isAutoLogin",
                                activity.autoLoginCheck
                                        .isSelected());
                        editor.putBoolean("isFirstEnter", false);
                        editor.putString("uid", "" + Session.currentUser
                                .getId());
                        // commit writes synchronously, so the values are stored before the chat
                        // login starts.
                        editor.commit();

                        //登录环信
                        String yourHuanxinId = String.valueOf(Session.currentUser.getId());
                        // Both chat credentials come from the numeric user id; the password is
                        // that id passed through ScreenUtils.encryptPassword.
                        String yourHuanxinPassword = ScreenUtils.encryptPassword(String.valueOf(Session.currentUser.getId()));
                        activity.loginChatClient(yourHuanxinId, yourHuanxinPassword);
                    }
                    break;
                // Only this code gives the user a message; other codes leave the screen as it is.
                case 300:
                    activity.hideLoading();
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
