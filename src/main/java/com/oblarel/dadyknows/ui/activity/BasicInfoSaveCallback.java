/*
 * Applies the reply to saving basic info back onto the in-memory session. For code 200 the
 * returned UserInfo updates Session.currentUser according to the activity's userType, "1" copying
 * the real name and id number and "2" copying the baby info and baby id, and the screen closes.
 * The server's message is toasted for every parsed reply, success or not.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.BabyInfo;
import com.oblarel.dadyknows.model.UserInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class BasicInfoSaveCallback extends JsonCallback {

    private final BasicInfoActivity activity;

    BasicInfoSaveCallback(final BasicInfoActivity activity, final Activity parent) {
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
        // hideLoading sits before the try so the indicator goes away even when parsing fails.
        this.activity.hideLoading();
        try {
            JSONObject object = JSON.parseObject(data);

            switch (object.getInteger("code")) {
                case 200:
                    UserInfo userInfo = object.getObject("data", UserInfo.class);
                    /** 修改Session中的值 */
                    if (TextUtils.equals(this.activity.userType, "1")) {
                        Session.currentUser.setTruename(userInfo.getTruename());
                        Session.currentUser.setIdnumber(userInfo.getIdnumber());
                    } else if (TextUtils.equals(this.activity.userType, "2")) {
                        // A reply without baby_info makes getId throw; the catch then skips both
                        // finish and the toast.
                        BabyInfo baby_info = userInfo.getBaby_info();
                        Session.currentUser.setBaby_info(baby_info);
                        Session.currentUser.setBaby_id(baby_info.getId());
                    }
                    this.activity.finish();
                    break;
            }
            Toast.makeText(this.activity.getBaseContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
