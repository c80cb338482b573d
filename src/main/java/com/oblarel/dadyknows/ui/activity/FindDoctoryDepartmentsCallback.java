/*
 * Loads the department list for the find-doctor screen. On code 200 the data array becomes
 * DepartmentInfo objects, and the adapter shows them with the first one highlighted. That first
 * department's id and name become the default selectedDepartmentId and keyword that the search
 * listeners send. No doctor request follows here, unlike the doctor-recommend variant.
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

class FindDoctoryDepartmentsCallback extends JsonCallback {
    final FindDoctoryActivity activity;

    FindDoctoryDepartmentsCallback(FindDoctoryActivity activity, Activity d) {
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
                    // An empty or null list keeps any previous selection and leaves the adapter
                    // unchanged.
                    if (activity.departments != null && activity.departments.size() > 0) {
                        activity.departmentAdapter.setData(activity.departments);
                        activity.departmentAdapter.setSelectedPosition(0);
                        activity.departmentAdapter.notifyDataSetChanged();
                        activity.selectedDepartmentId = activity.departments.get(0).getId();
                        activity.keyword = activity.departments.get(0).getName();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Parse errors or a missing code field are only printed; the screen keeps its previous
            // state.
            e.printStackTrace();
        }
    }
}
