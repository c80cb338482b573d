/*
 * Receives a health record query for FamilyDoctorFragment. On code 200 it stores the data in one
 * of two fields, chosen by the type string the request was made with, and asks the fragment to
 * show it. A failure only shows a toast; parse errors are printed and dropped.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.HealthRecordInfo;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

/*
    家庭医生-查询体检信息
 */
class HealthRecordCallback extends JsonCallback {

    final FamilyDoctorFragment fragment;
    /**
     * Type "1" fills selfRecord and type "2" fills babyRecord; any other value ignores the reply.
     */
    final String type;

    HealthRecordCallback(FamilyDoctorFragment fragment, Activity activity, String type) {
        super(activity);
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.service_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Call call, String response) {
        try {
            JSONObject json = JSON.parseObject(response);
            int code = json.getInteger("code");
            switch (code) {

                case 200:
                    if (type.equals("1")) {
                        fragment.selfRecord = json.getObject("data", HealthRecordInfo.class);
                        // The stored object is passed on as is, so later reads of selfRecord or
                        // babyRecord see the same instance that is shown.
                        fragment.showHealthRecord(fragment.selfRecord);
                    } else if (type.equals("2")) {
                        fragment.babyRecord = json.getObject("data", HealthRecordInfo.class);
                        fragment.showHealthRecord(fragment.babyRecord);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
