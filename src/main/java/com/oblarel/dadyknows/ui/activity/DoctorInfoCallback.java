/*
 * Fills the doctor header of CommentActivity from a DoctorInfo reply. Glide loads the avatar with
 * a rounded placeholder and crops it to a circle, and the hospital and department names are set.
 * SaveDoctorInfoTask then saves the face and name to the local doctor table on a separate thread.
 * Only code 200 is acted on.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.DoctorInfo;
import com.oblarel.dadyknows.util.ImageUtils;
import com.oblarel.dadyknows.util.JsonCallback;
import com.oblarel.dadyknows.view.CircleTransform;

import java.io.IOException;

import okhttp3.Call;

class DoctorInfoCallback extends JsonCallback {

    final CommentActivity activity;

    DoctorInfoCallback(CommentActivity activity, Activity globalActivity) {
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
                    DoctorInfo doctorInfo = responseObject.getObject("data", DoctorInfo.class);
                    // The same rounded placeholder is used while loading and on error, so a failed
                    // avatar load looks the same as one still in progress.
                    Glide.with(activity.context)
                            .load(doctorInfo.getFace())
                            .placeholder(ImageUtils.getRoundedPlaceholder(activity.context))
                            .error(ImageUtils.getRoundedPlaceholder(activity.context))
                            .transform(new CircleTransform(activity.context)).into(activity.avatarView);
                    activity.hospitalView.setText(doctorInfo.getHospital_name());
                    activity.departmentView.setText(doctorInfo.getDepartment_name());
                    // The database write runs off the calling thread, and SaveDoctorInfoTask reads
                    // the doctor id from the activity when it runs.
                    new Thread(new SaveDoctorInfoTask(this, doctorInfo)).start();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
