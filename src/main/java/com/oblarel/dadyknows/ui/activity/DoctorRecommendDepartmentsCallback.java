/*
 * Handles the department list for the doctor-recommend screen. On code 200 the data array is
 * parsed into DepartmentInfo objects and shown with the first one highlighted. That department's
 * id becomes doctorType before loadDoctors is called with cityId, so doctors are requested only
 * after departments arrive. A network failure shows the server-error toast.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.DepartmentInfo;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class DoctorRecommendDepartmentsCallback extends JsonCallback {
    final DoctorRecommendActivity activity;

    DoctorRecommendDepartmentsCallback(DoctorRecommendActivity activity, Activity d) {
        super(d);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        Toast.makeText(activity.getBaseContext(), activity.getString(R.string.server_error_hint), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Call call, String d) {
        try {
            JSONObject result = JSONObject.parseObject(d);
            int type = result.getInteger("code");
            switch (type) {
                case 200:
                    activity.departments = JSON.parseArray(result.getString("data"), DepartmentInfo.class);
                    // An empty or null list leaves the adapter and doctorType untouched and sends
                    // no doctor request.
                    if (activity.departments != null && activity.departments.size() > 0) {
                        activity.departmentAdapter.setData(activity.departments);
                        activity.departmentAdapter.setSelectedPosition(0);
                        activity.departmentAdapter.notifyDataSetChanged();
                        activity.doctorType = activity.departments.get(0).getId();
                        activity.loadDoctors(activity.cityId);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Malformed JSON or a missing code field (a null Integer unboxed to int) ends here and
            // is only printed.
            e.printStackTrace();
        }
    }
}
