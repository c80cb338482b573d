/*
 * Handles the sign-up reply on the registration screen. On code 200 with user data it goes to the
 * home screen when oauthLogin is set, or to the login screen otherwise. The server's message is
 * then shown for every parsed reply.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.manager.AppManager;
import com.oblarel.dadyknows.model.UserInfo;
import com.oblarel.dadyknows.util.JsonCallback;
import com.oblarel.dadyknows.ui.HomeActivity;

import java.io.IOException;

import okhttp3.Call;

class RegistSignUpCallback extends JsonCallback {
    final RegistActivity activity;

    RegistSignUpCallback(RegistActivity activity, Activity parent) {
        super(parent);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Toast.makeText(this.activity.getBaseContext(), this.activity.getString(R.string.network_connect_no), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call call, String response) {
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            switch (jsonObject.getInteger("code")) {
                case 200:
                    UserInfo userInfo = jsonObject.getObject("data", UserInfo.class);
                    if (userInfo != null) {
                        Intent intent;
                        // When oauthLogin is true, any open LoginActivity instances are finished
                        // through AppManager first, so none are left behind the home screen.
                        if (this.activity.oauthLogin) {
                            AppManager.getInstance().finishActivitiesOf(LoginActivity.class);
                            intent = new Intent(this.activity.getBaseContext(), HomeActivity.class);
                        } else {
                            intent = new Intent(this.activity.getBaseContext(), LoginActivity.class);
                            // Otherwise the login screen opens with mobileNumber set to the
                            // username the server returned.
                            intent.putExtra("mobileNumber", userInfo.getUsername());
                        }
                        this.activity.startActivity(intent);
                        this.activity.finish();
                        break;
                    }
                    break;
            }
            // This line is reached after the 200 branch and after any other code, because break
            // only leaves the switch. A 200 reply with null data shows the message without
            // navigating.
            Toast.makeText(this.activity.getBaseContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
