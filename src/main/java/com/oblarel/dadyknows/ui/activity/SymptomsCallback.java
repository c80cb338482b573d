/*
 * Loads the symptom list for step 2. A 200 reply replaces the activity's symptoms list and
 * refreshes its adapter. A 300 reply shows the server's message and other codes are ignored. A
 * network failure shows the generic connection message.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.SymptomInfo;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class SymptomsCallback extends JsonCallback {
    final ReceptionDeskStep2Activity activity;

    SymptomsCallback(ReceptionDeskStep2Activity activity, Activity parent) {
        super(parent);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Toast.makeText(this.activity.getBaseContext(), this.activity.getString(R.string.network_connect_no), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call call, String response) {
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            switch (jsonObject.getInteger("code")) {
                case 200:
                    // SymptomClickListener reads names and ids from this same field by position,
                    // so the list and the adapter are updated together.
                    this.activity.symptoms = JSON.parseArray(jsonObject.getString("data"), SymptomInfo.class);
                    this.activity.symptomAdapter.setData(this.activity.symptoms);
                    this.activity.symptomAdapter.notifyDataSetChanged();
                    return;
                case 300:
                    Toast.makeText(this.activity.getBaseContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            // A null reply or a missing code throws on the switch and ends here, and the old list
            // stays in place.
            e.printStackTrace();
        }
    }
}
