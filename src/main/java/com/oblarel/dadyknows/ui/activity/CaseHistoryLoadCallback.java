/*
 * Fills the case history list from the server. The loading indicator is hidden on both failure and
 * reply. A 200 reply with a positive total then replaces activity.records and hands the same list
 * to recordAdapter before redrawing. Failures show a network error toast.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.CaseHistorys;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class CaseHistoryLoadCallback extends JsonCallback {

    final CaseHistoryActivity activity;

    CaseHistoryLoadCallback(CaseHistoryActivity activity, Activity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        activity.hideLoading();
        Toast.makeText(activity.getBaseContext(), activity.getString(R.string.network_err), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call call, String response) {
        activity.hideLoading();

        try {
            JSONObject jsonResponse = JSON.parseObject(response);
            switch (jsonResponse.getInteger("code")) {
                case 200:
                    CaseHistorys caseHistorys = jsonResponse.getObject("data", CaseHistorys.class);
                    // A null data object or a total of zero leaves records and the adapter holding
                    // whatever they held before.
                    if (caseHistorys != null && caseHistorys.getTotal() > 0) {
                        // records and the adapter share one list, so CaseHistoryItemClickListener,
                        // which indexes records by position, matches the rows on screen.
                        activity.records = caseHistorys.getList();

                        activity.recordAdapter.setData(activity.records);
                        activity.recordAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            // Parse errors, including a reply without a code, are only logged.
            e.printStackTrace();
        }
    }
}
