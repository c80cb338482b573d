/*
 * Handles the reply for one image upload out of a batch. Each reply with code 200 or 300 adds one
 * to the activity's shared uploadedCount, and a 200 reply with a non-empty url adds that url to
 * imageUrls. When the count reaches the size of the batch list, the loading indicator is hidden
 * and the report is posted.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.BitmapInfo;
import com.oblarel.dadyknows.model.UploadImageInfo;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

class UploadImageCallback extends JsonCallback {
    final ReceptionDeskStep3Activity activity;
    final List<BitmapInfo> images;

    UploadImageCallback(ReceptionDeskStep3Activity activity, Activity parent, List<BitmapInfo> images) {
        super(parent);
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.activity.hideLoading();
        Toast.makeText(this.activity.getBaseContext(), this.activity.getString(R.string.network_connect_no), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call call, String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        switch (jsonObject.getInteger("code")) {
            case 200:
                // The count rises on success even when no url comes back, so a missing url still
                // lets the batch finish.
                this.activity.uploadedCount++;
                UploadImageInfo uploadImageInfo = jsonObject.getObject("data", UploadImageInfo.class);
                if (uploadImageInfo != null) {
                    String url = uploadImageInfo.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        this.activity.imageUrls.add(url);
                        break;
                    }
                }
                break;
            case 300:
                // a refused picture has answered too; it is left out of the report
                this.activity.uploadedCount++;
                Toast.makeText(this.activity.getBaseContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                break;
        }
        // Example: with three images and replies 200, 300, 200, the count reaches 3 with two urls,
        // and postReport runs. Failures and other codes are not counted, so the total is reached
        // only after enough 200 or 300 replies.
        if (this.activity.uploadedCount == this.images.size()) {
            this.activity.hideLoading();
            this.activity.postReport();
        }
    }
}
