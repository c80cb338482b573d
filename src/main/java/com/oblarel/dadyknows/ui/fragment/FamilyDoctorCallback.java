/*
 * Loads the family doctors for MessageFragment, gives each one a chat id and asks the fragment to
 * merge them with its conversations. Every outcome ends by pushing fragment.messages into the
 * message adapter, so the list shows whatever is held even when the request fails.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.FamilyDoctorInfo;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

/*
    家庭医生列表
*/
class FamilyDoctorCallback extends JsonCallback {

    final MessageFragment fragment;

    FamilyDoctorCallback(MessageFragment messageFragment, Activity activity) {
        super(activity);
        fragment = messageFragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.service_error), Toast.LENGTH_SHORT).show();
        fragment.messageAdapter.setMessages(fragment.messages);
        fragment.messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Call call, String response) {
        try {
            JSONObject json = JSON.parseObject(response);
            int code = json.getInteger("code");
            switch (code) {

                case 200:
                    // This replaces homeDoctors outright; the null and size check below covers a
                    // null or empty result.
                    fragment.homeDoctors = JSON.parseArray(json.getString("data"), FamilyDoctorInfo.class);

                    // 设置环信ID
                    if (fragment.homeDoctors != null && fragment.homeDoctors.size() > 0)
                        for (int i=0; i<fragment.homeDoctors.size(); i++)
                            fragment.homeDoctors.get(i).setHxId("Y" + fragment.homeDoctors.get(i).getDoctor_id());

                    // This runs only after each doctor has its chat id, which is the letter Y
                    // followed by the doctor id, so doctor 15 becomes Y15.
                    fragment.mergeConversations();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.messageAdapter.setMessages(fragment.messages);
        fragment.messageAdapter.notifyDataSetChanged();
    }
}
