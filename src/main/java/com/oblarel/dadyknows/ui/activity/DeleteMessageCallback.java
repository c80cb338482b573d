/*
 * Handles the reply to deleting a system message: a failed call shows the generic error toast, and
 * a code-200 reply reloads the message list through loadMessages so the list is fetched again
 * after the change.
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

class DeleteMessageCallback extends JsonCallback {

    private final SystemMessageActivity activity;

    DeleteMessageCallback(final SystemMessageActivity activity, final Activity parent) {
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
            // A missing code or any code other than 200 leaves the list as it is; parse errors
            // only print a stack trace.
            switch (object.getInteger("code")) {
                case 200:
                    this.activity.loadMessages();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
