/*
 * Closes the task-time dialog on cancel, logging the click under tag hhh; the pending day, hour
 * and minute already written by the wheel listeners stay in AddTaskBoxActivity.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

class TaskBoxCancelListener implements View.OnClickListener {

    private final AddTaskBoxActivity activity;

    private final Dialog dialog;

    TaskBoxCancelListener(final AddTaskBoxActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        Log.d("hhh", "点击了取消");
        this.dialog.dismiss();
    }
}
