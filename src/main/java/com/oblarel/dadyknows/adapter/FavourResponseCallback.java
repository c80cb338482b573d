/*
 * Handles the server reply to a favour submission made by TaskAdapter. A network failure shows a
 * toast. A JSON reply with code 200 disables the recorded favourIcon, switches it to the sent
 * image and shows the server's message, while any other code is ignored.
 */
package com.oblarel.dadyknows.adapter;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

/**
 * 点赞回调
 */
class FavourResponseCallback extends JsonCallback {

    final TaskAdapter owner;

    FavourResponseCallback(TaskAdapter owner, Activity context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Toast.makeText(owner.context, owner.context.getString(R.string.prompt_network_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Call call, String response) {
        try {
            JSONObject object = JSON.parseObject(response);
            switch (object.getInteger("code")) {
                case 200:
                    // favourIcon is the icon last recorded on the adapter, normally the one whose
                    // click opened the dialog. Clearing its listener stops a second submission.
                    owner.favourIcon.setOnClickListener(null);
                    owner.favourIcon.setImageResource(R.drawable.ic_sended);
                    Toast.makeText(owner.context, object.getString("message"), Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
