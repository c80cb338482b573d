/*
 * Fills the step-1 family member list from the server. The loading indicator is hidden on both
 * failure and reply. A 200 reply replaces the activity's familyMembers list and pushes it into the
 * adapter, and any other code is ignored silently.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.FamilyMembersInfo;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class FamilyMembersCallback extends JsonCallback {
    final ReceptionDeskStep1Activity activity;

    FamilyMembersCallback(ReceptionDeskStep1Activity receptionDeskStep1Activity, Activity activity) {
        super(activity);
        this.activity = receptionDeskStep1Activity;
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
                        // The list is replaced, not merged. FamilyMemberClickListener indexes into
                        // this same field by position, so the field and the adapter are updated
                        // together.
                        this.activity.familyMembers = JSON.parseArray(jsonObject.getString("data"), FamilyMembersInfo.class);
                        this.activity.familyAdapter.setData(this.activity.familyMembers);
                        this.activity.familyAdapter.notifyDataSetChanged();
                        return;
                    default:
                        return;
                }
            }
        } catch (Exception e) {
            // Malformed JSON, a missing code, or data that does not map to FamilyMembersInfo all
            // end here. The assignment never runs, so the previous list stays in place.
            e.printStackTrace();
        }
    }
}
