/*
 * Handles the reply to the version check that HomeActivity starts: a failed request shows a
 * network-error Toast, and a successful reply may start an APK install.
 */
package com.oblarel.dadyknows.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.util.ApkInstaller;
import com.oblarel.dadyknows.util.JsonCallback;
import com.oblarel.dadyknows.util.ScreenUtils;

import java.io.IOException;

import okhttp3.Call;

class VersionCheckCallback extends JsonCallback {
    final HomeActivity activity;

    VersionCheckCallback(HomeActivity activity, Activity callbackActivity) {
        super(callbackActivity);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Toast.makeText(this.activity.getBaseContext(), this.activity.getString(R.string.net_work_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Call call, String response) {
        try {

            JSONObject result = JSON.parseObject(response);
            // Only code 200 is acted on, and any other code falls to the default case and does
            // nothing.
            switch(result.getInteger("code")){
                case 200:
                    JSONObject data = result.getJSONObject("data");
                    if(data!=null){
                        String downloadUrl = data.getString("download_url");
                        // Each of these checks returns quietly: the link must be non-empty and
                        // contain http, and both the offered and the installed version names must
                        // be non-empty before they are compared.
                        if(TextUtils.isEmpty(downloadUrl) || !downloadUrl.contains("http")) return;
                        String latestVersion = data.getString("version_name");
                        if(TextUtils.isEmpty(latestVersion)) return;
                        String currentVersion = ScreenUtils.getVersionName(this.activity.getBaseContext());
                        if(TextUtils.isEmpty(currentVersion)) return;
                        // The install starts only when isNewerVersion returns true, with the
                        // server's version passed first and the installed version second.
                        if(ScreenUtils.isNewerVersion(latestVersion, currentVersion)){
                            ApkInstaller.install(this.activity, downloadUrl);
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }
}
