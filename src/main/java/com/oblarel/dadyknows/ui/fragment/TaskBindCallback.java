/*
 * Handles the phone binding reply for TaskBoxFragment. Code 200 records the new bind uid on the
 * session user, reloads tasks for the current tab and replaces the bind form with the task list.
 * Code 300 shows the server message and returns the form to its first step. Other codes do
 * nothing.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

/*
    绑定手机
*/
class TaskBindCallback extends JsonCallback {

    final TaskBoxFragment fragment;

    TaskBindCallback(TaskBoxFragment taskBoxfragment, Activity activity) {
        super(activity);
        fragment = taskBoxfragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Toast.makeText(fragment.getActivity().getBaseContext(),
                fragment.getString(R.string.service_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Call call, String response) {
        try {
            JSONObject json = JSON.parseObject(response);
            int code = json.getInteger("code");
            switch (code) {

                case 200:
                    // A missing bind_uid reads as 0, which TaskBoxFragment treats as unbound.
                    Session.currentUser.setBind_uid(json.getJSONObject("data").getIntValue("bind_uid"));
                    fragment.loadTasks(fragment.currentType);
                    fragment.bindLayout.setVisibility(View.GONE);
                    fragment.taskList.setVisibility(View.VISIBLE);
                    Toast.makeText(fragment.getActivity().getBaseContext(), json.getString("message"),
                            Toast.LENGTH_SHORT).show();
                    break;


                case 300:
                    Toast.makeText(fragment.getActivity().getBaseContext(), json.getString("message"),
                            Toast.LENGTH_SHORT).show();

                    // With the tag set to "code", the next action tap checks the phone and
                    // requests a new code instead of checking one.
                    fragment.actionButton.setTag("code");
                    fragment.actionButton.setText("获取验证码");
                    fragment.sendCodeButton.setVisibility(View.GONE);

                    // Cancels any running countdown and makes the send button tappable again.
                    fragment.resetSendCodeButton(fragment.codeTimer);


                    break;



            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
