package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

/**
 * Checks the saved token at startup; a 200 code goes on to fetch the user's info, and any other
 * answer (an expired token, a body that does not parse, no answer at all) goes to the login
 * screen.
 */
class SplashTokenCallback extends JsonCallback {

    private final SplashActivity activity;

    private final String token;

    SplashTokenCallback(final SplashActivity activity, final Activity parent, final String token) {
        super(parent);

        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        Toast.makeText(this.activity.getBaseContext(), this.activity.getString(R.string.toast_error), Toast.LENGTH_SHORT).show();
        toLogin();
    }

    @Override
    public void onResponse(final Call call, final String data) {
        try {
            JSONObject object = JSON.parseObject(data);
            switch (object.getInteger("code")) {
                case 200:
                    this.activity.fetchUserInfo(this.token, this.activity.uid);
                    break;
                default:
                    toLogin();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            toLogin();
        }
    }

    private void toLogin() {
        this.activity.startActivity(new Intent(this.activity.getBaseContext(), LoginActivity.class));
        this.activity.finish();
    }
}
