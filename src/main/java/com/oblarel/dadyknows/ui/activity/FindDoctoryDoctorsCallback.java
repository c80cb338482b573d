/*
 * Loads the doctor list shown on the find-doctor screen. On code 200 the data object becomes a
 * Doctors page whose list replaces doctorInfos and is pushed to the adapter. Code 300 shows the
 * server's message. Results are replaced rather than appended, unlike the paged screens.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.model.Doctors;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class FindDoctoryDoctorsCallback extends JsonCallback {
    final FindDoctoryActivity activity;

    FindDoctoryDoctorsCallback(FindDoctoryActivity activity, Activity d) {
        super(d);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        Toast.makeText(activity.getBaseContext(), "获取医生失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Call call, String d) {
        try {
            JSONObject result = JSONObject.parseObject(d);
            int type = result.getInteger("code");
            switch (type) {
                case 200:

                    activity.doctors = result.getObject("data", Doctors.class);
                    // A missing data object leaves doctors null, so this call throws and the catch
                    // below only prints it.
                    activity.doctorInfos = activity.doctors.getList();
                    // A null list leaves the previously shown doctors in place.
                    if (activity.doctorInfos != null) {
                        activity.doctorAdapter.setData(activity.doctorInfos);
                        activity.doctorAdapter.notifyDataSetChanged();
                    }
                    break;
                case 300:
                    Toast.makeText(activity.getBaseContext(), result.getString("message"), Toast.LENGTH_SHORT).show();
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
