/*
 * Fetches the department list for AddCaseHistoryActivity. On code 200 it stores the parsed data
 * and its list, builds a matching array of department names and opens the department picker with
 * those names. An empty or null list shows a no-departments toast instead. A missing data object,
 * any other code or a parse error does nothing visible.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.Departments;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class DepartmentListCallback extends JsonCallback {

    final AddCaseHistoryActivity activity;

    DepartmentListCallback(AddCaseHistoryActivity activity, Activity globalActivity) {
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
                    activity.departmentsData = responseObject.getObject("data", Departments.class);
                    if (activity.departmentsData != null) {
                        activity.departmentList = activity.departmentsData.getList();
                        if (activity.departmentList != null && activity.departmentList.size() > 0) {
                            // departmentNames[i] holds the name of departmentList.get(i), so an
                            // index chosen in the picker maps straight back to the department
                            // object. For example, three departments give three names in the same
                            // order.
                            activity.departmentNames = new String[activity.departmentList.size()];
                            for (int i = 0; i < activity.departmentList.size(); i++) {
                                activity.departmentNames[i] = activity.departmentList.get(i).getName();
                            }
                            activity.showDepartmentPicker(activity.departmentNames);
                        } else {
                            Toast.makeText(activity.getBaseContext(), "暂无科室信息", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
