/*
 * Closes the family-case-history screen after the server accepts a submission. On code 200 it
 * shows the server message and builds the tags result from selectedSymptomNames plus the trimmed
 * remark. It returns that result with RESULT_OK and finishes the activity. Code 300 only shows the
 * message. selectedSymptomNames must already hold the joined selected names before this callback
 * runs, since it is only extended here.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class FamilyCaseHistorySubmitCallback extends JsonCallback {
    final FamilyCaseHistoryActivity activity;

    FamilyCaseHistorySubmitCallback(FamilyCaseHistoryActivity activity, Activity d) {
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
            Log.d("result", d);
            int type = result.getInteger("code");
            switch (type) {
                case 200:
                    Toast.makeText(activity.getBaseContext(), result.getString("message"), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    // Append the free-text remark to the selected tags
                    String remark = activity.remarkEdit.getText().toString().trim();
                    // Only a non-empty tag string gets the 、 separator, so the result never starts
                    // with one.
                    if(!TextUtils.isEmpty(activity.selectedSymptomNames)){
                        // For example, tags "A、B" with remark "C" give "A、B、C"; no remark leaves "A、B".
                        if (!TextUtils.isEmpty(remark)) {
                            activity.selectedSymptomNames = activity.selectedSymptomNames + "、" + remark;
                        }
                    }else {
                       // For example, no tags and a remark of "C" give "C"; with neither, the
                       // result is an empty string.
                       activity.selectedSymptomNames =  remark;
                    }

                    intent.putExtra("tags", activity.selectedSymptomNames);
                    // The result is set before finish so the calling activity receives the tags.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    break;
                case 300:
                    Toast.makeText(activity.getBaseContext(), result.getString("message"), Toast.LENGTH_SHORT).show();
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
