/*
 * Handles the case-history detail response on the edit screen. The loading indicator is hidden on
 * both success and failure. On code 200 the data object is parsed into CaseHistoryDetailInfo,
 * stored on the activity and passed to showCaseHistory for display. Other codes change nothing,
 * and a network failure shows the server-error toast.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.CaseHistoryDetailInfo;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class EditCaseHistoryDetailCallback extends JsonCallback {
    final EditCaseHistoryDetailActivity activity;

    EditCaseHistoryDetailCallback(EditCaseHistoryDetailActivity activity, Activity d) {
        super(d);
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        activity.hideLoading();
        Toast.makeText(activity.getBaseContext(), activity.getString(R.string.server_error_hint), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Call call, String d) {
        // The indicator is hidden before parsing, so a malformed response cannot leave it showing.
        activity.hideLoading();
        try {
            JSONObject result = JSONObject.parseObject(d);
            int type = result.getInteger("code");
            switch (type) {
                case 200:
                    activity.caseHistoryInfo = result.getObject("data", CaseHistoryDetailInfo.class);
                    // A missing data object leaves the screen as it was.
                    if (activity.caseHistoryInfo != null) {
                        activity.showCaseHistory(activity.caseHistoryInfo);
                    }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
