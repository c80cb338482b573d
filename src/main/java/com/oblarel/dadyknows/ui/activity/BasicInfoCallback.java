/*
 * Loads the basic-info record for BasicInfoActivity. The loading indicator is hidden on every
 * path, failure or reply; a code-200 reply has its data object mapped to BasicInfo and handed to
 * fillBasicInfo, and any other code changes nothing on screen.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.BasicInfo;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class BasicInfoCallback extends JsonCallback {

    private final BasicInfoActivity activity;

    BasicInfoCallback(final BasicInfoActivity activity, final Activity parent) {
        super(parent);

        this.activity = activity;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        this.activity.hideLoading();

        Toast.makeText(this.activity.getBaseContext(), this.activity.getString(R.string.toast_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(final Call call, final String data) {
        try {
            this.activity.hideLoading();
            JSONObject object = JSON.parseObject(data);
            switch (object.getInteger("code")) {
                case 200:
                    // If the reply has no data field, getObject yields null and fillBasicInfo
                    // receives null.
                    BasicInfo basicInfo = object.getObject("data", BasicInfo.class);
                    this.activity.fillBasicInfo(basicInfo);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
