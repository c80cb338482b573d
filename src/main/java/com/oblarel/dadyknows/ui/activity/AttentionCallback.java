/*
 * Applies the server's reply to a follow or unfollow request to the follow button and fan count on
 * DoctorHomeActivity. A network failure only shows a toast, and a reply whose code is not 200
 * changes nothing on screen.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.DoctorInfo;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class AttentionCallback extends JsonCallback {

    final DoctorHomeActivity activity;

    AttentionCallback(DoctorHomeActivity activity, Activity globalActivity) {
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
            // getInteger returns a boxed Integer, so a reply without a code throws when it is
            // unboxed here; the catch below only prints the stack trace and leaves the button as
            // it was.
            int code = responseObject.getInteger("code");
            switch (code) {
                case 200:
                    JSONObject data = responseObject.getJSONObject("data");
                    DoctorInfo doctor = new DoctorInfo();
                    int status = data.getInteger("status");
                    int fansNumber = data.getInteger("fans");
                    // A status of 0 resets the button to unselected with the small heart icon and
                    // a literal label. A status of 1 selects it, removes the icon and uses the
                    // attentioned string. Any other status leaves both the button and the fan text
                    // untouched. In both handled cases the fan text shows the number exactly as
                    // the server sent it.
                    if (status == 0) {
                        activity.attentionView.setSelected(false);
                        activity.attentionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_personal_love_small, 0, 0, 0);
                        activity.attentionView.setText("加关注");
                        activity.fansView.setText("粉丝数 " + fansNumber);
                        fansNumber += 1;
                    } else if (status == 1) {
                        activity.attentionView.setSelected(true);
                        activity.attentionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        activity.attentionView.setText(activity.getString(R.string.attentioned));
                        activity.fansView.setText("粉丝数 " + fansNumber);
                        fansNumber -= 1;
                    }
                    doctor.setFans(fansNumber);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
