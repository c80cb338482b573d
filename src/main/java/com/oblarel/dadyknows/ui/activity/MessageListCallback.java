/*
 * Fills SystemMessageActivity's message list from the server. On code 200 the data object becomes
 * messages, its list becomes messageInfos and feeds the adapter, and the content area is switched
 * on only when that list has at least one entry; a failed call hides the loading indicator and
 * shows the error toast.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.Messages;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class MessageListCallback extends JsonCallback {

    private final SystemMessageActivity activity;

    MessageListCallback(final SystemMessageActivity activity, final Activity parent) {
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
                    // A reply without data leaves messages null, so getList throws and the catch
                    // leaves the adapter and views as they were.
                    this.activity.messages = object.getObject("data", Messages.class);
                    this.activity.messageInfos = this.activity.messages.getList();
                    if (this.activity.messageInfos != null) {
                        this.activity.adapter.setData(this.activity.messageInfos);
                        this.activity.adapter.notifyDataSetChanged();
                    }
                    // A null list and an empty list both pass false here.
                    this.activity.switchContentVisibility(this.activity.messageInfos != null && this.activity.messageInfos.size() > 0);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
