/*
 * Fills the family-case-history screen from the server's saved record. On code 200 the data object
 * is parsed into FamilyCaseHistorys, and its othertag text goes into the remark field. Its kinship
 * and tags lists replace kinshipList and symptomList and are pushed into their adapters. The
 * toggle listeners index these same lists, so the fields and the adapters' data must be replaced
 * together. A network failure shows the server-error toast.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.FamilyCaseHistorys;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class FamilyCaseHistoryLoadCallback extends JsonCallback {
    final FamilyCaseHistoryActivity activity;

    FamilyCaseHistoryLoadCallback(FamilyCaseHistoryActivity activity, Activity d) {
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
                    FamilyCaseHistorys familyCaseHistorys = result.getObject("data", FamilyCaseHistorys.class);
                    if(familyCaseHistorys != null){
                        activity.remarkEdit.setText(familyCaseHistorys.getOthertag());
                        // The lists are replaced, not merged, so any selections toggled before
                        // this response are discarded.
                        activity.kinshipList = familyCaseHistorys.getKinship();
                        activity.symptomList = familyCaseHistorys.getTags();
                        activity.kinshipAdapter.setData(activity.kinshipList);
                        activity.kinshipAdapter.notifyDataSetChanged();
                        activity.symptomAdapter.setData(activity.symptomList);
                        activity.symptomAdapter.notifyDataSetChanged();
                    }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
