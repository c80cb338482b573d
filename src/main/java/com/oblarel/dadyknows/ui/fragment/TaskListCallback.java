/*
 * Handles the task list reply for TaskBoxFragment. On code 200 it stores the tasks, refreshes the
 * adapter in the mode of the requested tab and updates the unfinished badge. On the first tab it
 * also sends a favour response when any favours are counted. Both outcomes stop the refresh
 * spinner first, and other codes and parse errors leave the screen as it was.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.Tasks;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

/*
    请求任务列表
*/
class TaskListCallback extends JsonCallback {

    final TaskBoxFragment fragment;
    /**
     * The task type the request asked for, 1 or 2, which the adapter receives as its mode.
     */
    final int position;

    TaskListCallback(TaskBoxFragment taskBoxfragment, Activity activity, int position) {
        super(activity);
        fragment = taskBoxfragment;
        this.position = position;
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
                    Tasks tasks = json.getObject("data", Tasks.class);
                    fragment.tasks = tasks.getList();
                    if (tasks != null) {
                        fragment.taskAdapter.setTasks(fragment.tasks);
                        fragment.taskAdapter.setMode(position);
                        fragment.taskAdapter.notifyDataSetChanged();
                    }

                    fragment.favourCount = tasks.getFavour_count();
                    fragment.unfinishedCount = tasks.getUnfinished();

                    // Zero hides the badge and a positive count shows it; a negative count leaves
                    // the badge unchanged.
                    if (fragment.unfinishedCount == 0) {
                        fragment.unfinishedBadge.setVisibility(View.GONE);
                    } else if (fragment.unfinishedCount > 0) {
                        fragment.unfinishedBadge.setVisibility(View.VISIBLE);
                        fragment.unfinishedBadge.setText(String.valueOf(fragment.unfinishedCount));
                    }

                    // Reads currentType when the reply arrives, not the requested type, so
                    // switching tabs in between changes whether the response is sent.
                    if (fragment.currentType == 1 && fragment.favourCount > 0) {
                        fragment.sendFavourResponse();
                    }
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
