/*
 * Splash screen that reads the saved login state from the private "login" preferences and, after a
 * 1.5-second delay, hands over to SplashStartRunnable. It also offers three network steps, each
 * reporting to its own callback: checking a token's status, fetching user info for a token and
 * uid, and logging in to the Hyphenate chat client.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.util.HttpManager;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity
        extends Activity {
    private String loginName;
    private String password;
    SharedPreferences preferences;
    String token;
    boolean autoLogin;
    String uid;

    private void loadLoginInfo() {
        preferences = getSharedPreferences("login", MODE_PRIVATE);
        // Missing keys read as empty strings and autoLogin as false, so a first launch has no
        // saved session.
        uid = preferences.getString("uid", "");
        token = preferences.getString("token", "");
        password = preferences.getString("password", "");
        loginName = preferences.getString("logingName", "");
        autoLogin = preferences.getBoolean("isAutoLogin", false);

        // The Handler is created in onCreate, so it posts to the main looper, and
        // SplashStartRunnable runs there 1500 ms later.
        new Handler().postDelayed(new SplashStartRunnable(this), 1500L);
    }

    final void fetchUserInfo(String userToken, String userId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", userToken);
        params.put("uid", userId);
        params.put("usertype", "1");

        // The token is also given to UserInfoCallback, so the reply handler has it alongside the
        // returned user data.
        HttpManager.getInstance().get("https://api.service.example/user/userinfo", params, new UserInfoCallback(this, this, userToken));
    }

    final void loginIm(String fileName, String password) {
        EMClient.getInstance().login(fileName, password, new ImLoginListener(this));
    }

    public void checkTokenStatus(String token) {
        // An empty or null token sends nothing, so no SplashTokenCallback runs in that case.
        if (!TextUtils.isEmpty(token)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("device", "android");
            params.put("token", token);

            HttpManager.getInstance().get("https://api.service.example/auth/tokenstatus", params, new SplashTokenCallback(this, this, token));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        loadLoginInfo();
    }
}
