/*
 * Handles the server reply after a comment is submitted from CommentActivity. On code 200 it reads
 * is_show_box from the data and either reopens the service dialog or moves to HomeActivity. For
 * every reply that parses, whatever its code, the server's message is then shown as a toast; a
 * network failure shows a fixed failure toast instead.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.ui.HomeActivity;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class CommentSubmitCallback extends JsonCallback {

    final CommentActivity activity;

    CommentSubmitCallback(CommentActivity activity, Activity globalActivity) {
        super(globalActivity);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Toast.makeText(activity.getBaseContext(), activity.getString(R.string.network_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call call, String response) {
        try {
            JSONObject responseObject = JSON.parseObject(response);
            int code = responseObject.getInteger("code");
            switch (code) {
                case 200:
                    // The data field is read as a string and parsed into its own object; the null
                    // check below covers the case where no object results.
                    JSONObject data = JSON.parseObject(responseObject.getString("data"));
                    if (data != null) {
                        // getInteger returns a boxed value, so a data object without is_show_box
                        // throws on unboxing. The catch is then reached before the message toast,
                        // and no toast is shown.
                        activity.showServiceBox = data.getInteger("is_show_box");
                        // An is_show_box of 1 shows the service dialog again and 0 goes to
                        // HomeActivity. Any other value, or missing data, only shows the server
                        // message.
                        if (activity.showServiceBox == 1) {
                            activity.showServiceDialog();
                        } else if (activity.showServiceBox == 0) {
                            activity.startActivity(new Intent(activity, HomeActivity.class));
                        }
                    }
                    break;
                default:
                    break;
            }
            Toast.makeText(activity.getBaseContext(), responseObject.getString("message"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
