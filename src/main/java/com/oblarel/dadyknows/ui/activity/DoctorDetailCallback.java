/*
 * Loads a doctor's details into DoctorHomeActivity. It hides the loading indicator on both failure
 * and reply. On code 200 it parses DoctorInfo, stores ishomedoctor() in autoLoad and the signed
 * service id in serveId, switches between the team layout and the consult layout, and passes the
 * object to bindDoctorInfo. ServiceItemListener later reads autoLoad and serveId to choose between
 * the reception flow and buying a service.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.DoctorInfo;
import com.oblarel.dadyknows.model.SignService;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class DoctorDetailCallback extends JsonCallback {

    final DoctorHomeActivity activity;

    DoctorDetailCallback(DoctorHomeActivity activity, Activity globalActivity) {
        super(globalActivity);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.hideLoading();
        Toast.makeText(activity.getBaseContext(), activity.getString(R.string.network_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call call, String response) {
        try {
            // hideLoading runs first inside the try, so the indicator is hidden even if parsing
            // throws.
            activity.hideLoading();
            JSONObject responseObject = JSON.parseObject(response);
            int code = responseObject.getInteger("code");
            switch (code) {
                case 200:
                    DoctorInfo doctorInfo = responseObject.getObject("data", DoctorInfo.class);
                    activity.autoLoad = doctorInfo.ishomedoctor();
                    SignService serve = doctorInfo.getSign_service();
                    // When the doctor has no signed service, serveId keeps its earlier value, for
                    // example after switching doctors through TeamItemListener.
                    if (serve != null) {
                        activity.serveId = serve.getService_id();
                    }
                    if (activity.autoLoad) {
                        activity.teamLayout.setVisibility(View.GONE);
                        activity.consultLayout.setVisibility(View.VISIBLE);
                        activity.consultButton.setText("咨询医生");
                        activity.consultButton.setTextColor(ContextCompat.getColor(activity.getBaseContext(), R.color.colorPrimary));
                    } else if (!activity.autoLoad) {
                        activity.teamLayout.setVisibility(View.VISIBLE);
                        activity.consultLayout.setVisibility(View.GONE);
                    }
                    activity.bindDoctorInfo(doctorInfo);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
