/*
 * Loads the attribute rows for the chosen symptom on step 3. The loading indicator is hidden on
 * both failure and reply. A 200 reply replaces symptomAttrs with the parsed rows and hands them to
 * the symptom adapter, and other codes are ignored.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.SymptomAttrs;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class SymptomAttrsCallback extends JsonCallback {
    final ReceptionDeskStep3Activity activity;

    SymptomAttrsCallback(ReceptionDeskStep3Activity activity, Activity parent) {
        super(parent);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.activity.hideLoading();
        Toast.makeText(this.activity.getBaseContext(), this.activity.getString(R.string.network_connect_no), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call call, String response) {
        this.activity.hideLoading();
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            if (jsonObject != null) {
                switch (jsonObject.getInteger("code")) {
                    case 200:
                        // symptomAttrs is the list the attribute listeners index by row position.
                        // Replacing it drops any details picked earlier in the old list.
                        this.activity.symptomAttrs = JSON.parseArray(jsonObject.getString("data"), SymptomAttrs.class);
                        this.activity.symptomAdapter.setData(this.activity.symptomAttrs);
                        this.activity.symptomAdapter.notifyDataSetChanged();
                        return;
                    default:
                        return;
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a missing code ends here, and the old rows stay in place.
            e.printStackTrace();
        }
    }
}
