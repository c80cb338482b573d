/*
 * Confirms the reminder time chosen in AddTaskBoxActivity's dialog, rejecting a time already in
 * the past and otherwise showing it in addTimeView.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class TaskBoxConfirmListener implements View.OnClickListener {

    private final AddTaskBoxActivity activity;

    private final Dialog dialog;

    TaskBoxConfirmListener(final AddTaskBoxActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        long nowTime = System.currentTimeMillis() / 1000;

        String showTime = this.activity.selectedRemindAt();
        String timeInfo = AddTaskBoxActivity.toTimestamp(showTime);
        // Both sides are in seconds; an empty timestamp skips the check and the time is accepted.
        if (!TextUtils.isEmpty(timeInfo) && Long.parseLong(timeInfo) < nowTime) {
            Toast.makeText(this.activity.getBaseContext(), "不能选择已经过了的时间，请重新选择", Toast.LENGTH_SHORT).show();
        } else {
        	// The text is day, two spaces, hour, a full-width colon and minute, e.g. D, 09 and 30
        	// give "D  09：30".
        	this.activity.addTimeView.setText(this.activity.pendingDay + "  " + this.activity.pendingHour + "："
        			+ this.activity.pendingMinute);
            this.dialog.dismiss();
        }
    }
}
