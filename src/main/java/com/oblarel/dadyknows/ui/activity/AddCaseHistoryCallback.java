/*
 * Handles the server reply after a case history is added. A 200 reply carrying a positive rid
 * opens EditCaseHistoryDetailActivity for that record and closes the adding screen. A network
 * failure shows a toast, and replies with any other code are ignored.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class AddCaseHistoryCallback extends JsonCallback {

    final AddCaseHistoryActivity caseActivity;

    AddCaseHistoryCallback(AddCaseHistoryActivity activity, Activity baseActivity) {
        super(baseActivity);
        caseActivity = activity;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        Toast.makeText(caseActivity.getBaseContext(), caseActivity.getString(R.string.network_err), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call call, String response) {
        try {
            JSONObject responseJson = JSON.parseObject(response);
            // A reply without a code makes the unboxing of getInteger throw, and the catch block
            // below logs that like any other parse error.
            switch (responseJson.getInteger("code")) {
                case 200:
                    int rid = responseJson.getJSONObject("data").getInteger("rid");
                    if (rid > 0) {
                        Intent intent = new Intent(caseActivity.getBaseContext(), EditCaseHistoryDetailActivity.class);
                        // The id travels as a string, for example rid 57 becomes "57", the same
                        // form CaseHistoryItemClickListener passes to the detail screen.
                        intent.putExtra("rid", String.valueOf(rid));

                        caseActivity.startActivity(intent);
                        // Finishing the adding screen means Back from the detail screen skips it.
                        caseActivity.finish();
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
