/*
 * Fetches system messages for MessageFragment; on code 200 it replaces the fragment's list and
 * hands it to setSystemMessages. Both outcomes stop the refresh spinner first, so a
 * pull-to-refresh ends whatever the reply. Other codes and parse errors leave the list unchanged.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.SystemInfo;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

/*
    系统消息
*/
class SystemMessageCallback extends JsonCallback {

    final MessageFragment fragment;

    SystemMessageCallback(MessageFragment messageFragment, Activity activity) {
        super(activity);
        fragment = messageFragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.service_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Call call, String response) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        try {
            JSONObject json = JSON.parseObject(response);
            int code = json.getInteger("code");
            switch (code) {

                case 200:
                    // MessageItemClickListener indexes this stored list, so it has to match what
                    // setSystemMessages shows.
                    fragment.systemMessages = JSON.parseArray(json.getString("data"), SystemInfo.class);
                    fragment.setSystemMessages(fragment.systemMessages);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
