/*
 * Handles the server reply to a task delete request. A network failure toasts request_error
 * through the activity's base context. A code of 200 toasts the server message and reloads the
 * tasks for the fragment's currentType, so the list reflects the deletion. Other codes do nothing,
 * and parse errors are printed by the catch.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class TaskDeleteCallback extends JsonCallback {
     final TaskBoxFragment fragment;

    TaskDeleteCallback(TaskBoxFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onRequestFailure(Call call, IOException e) {
        Toast.makeText(this.fragment.getActivity().getBaseContext(), this.fragment.getString(R.string.request_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestSuccess(Call call, String json) {
        try {
            JSONObject result = JSON.parseObject(json);
            // A missing or non-numeric code throws here and lands in the catch, with no toast.
            switch (result.getInteger("code").intValue()) {
                case 200:
                    Toast.makeText(this.fragment.getActivity().getBaseContext(), result.getString("message"), Toast.LENGTH_SHORT).show();
                    this.fragment.loadTasks(this.fragment.currentType);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
