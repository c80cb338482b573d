/*
 * Handles the reply to an app version check started from MyFragment. On code 200 with a data
 * object, it requires a non-empty download_url containing http and a non-empty version_name, then
 * compares that version with the installed one. If isNewerVersion says the server's version is
 * newer, ApkInstaller.downloadAndInstall starts; otherwise a fixed up-to-date toast appears. A bad
 * url or missing version name toasts a failure message. Missing data, an unreadable installed
 * version or any other code does nothing.
 */
package com.oblarel.dadyknows.ui.fragment;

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
    final MyFragment fragment;

    VersionCheckCallback(MyFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onRequestFailure(Call call, IOException e) {
        Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.request_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestSuccess(Call call, String json) {
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            int code = jsonObject.getInteger("code").intValue();
            JSONObject data;
            String downloadUrl;
            String latestVersionName;
            switch (code) {
                case 200:
                    data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        downloadUrl = data.getString("download_url");
                        // contains only looks for the substring http anywhere, so https addresses
                        // also pass.
                        if (!TextUtils.isEmpty(downloadUrl) && downloadUrl.contains("http")) {
                            latestVersionName = data.getString("version_name");
                            if (!TextUtils.isEmpty(latestVersionName)) {
                                // versions are compared part by part
                                String currentVersionName = ScreenUtils.getVersionName(this.fragment.getActivity());
                                // If the installed version name cannot be read, the check stops
                                // with no toast.
                                if (!TextUtils.isEmpty(currentVersionName)) {
                                    // Argument order matters: the server's version first, the
                                    // installed version second.
                                    if (ScreenUtils.isNewerVersion(latestVersionName, currentVersionName))
                                        ApkInstaller.downloadAndInstall(this.fragment.getActivity(), downloadUrl);
                                    else {
                                        Toast.makeText(this.fragment.getActivity(), "当前已是最新版本", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            } else {
                                Toast.makeText(this.fragment.getActivity(), "获取版本信息失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this.fragment.getActivity(), "获取版本信息失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Reached after a download starts, after a failure toast, or when data is
                    // null. None of these needs further work.
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
