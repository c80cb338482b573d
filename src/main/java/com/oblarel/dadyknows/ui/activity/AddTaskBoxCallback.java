/*
 * Handles the server's reply to adding a task for AddTaskBoxActivity: a failed call shows the
 * generic error toast, and a reply with code 200 shows the server's message and closes the screen.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class AddTaskBoxCallback extends JsonCallback {

    private final AddTaskBoxActivity activity;

    AddTaskBoxCallback(final AddTaskBoxActivity activity, final Activity parent) {
        super(parent);

        this.activity = activity;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        Toast.makeText(this.activity.getBaseContext(), this.activity.getString(R.string.toast_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(final Call call, final String data) {
        try {
            JSONObject object = JSON.parseObject(data);

            // getInteger returns a boxed value, so a missing code throws on unboxing and lands in
            // the catch; codes other than 200 fall through silently and keep the screen open.
            switch (object.getInteger("code")) {
                case 200:
                    Toast.makeText(this.activity.getBaseContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
                    this.activity.finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
