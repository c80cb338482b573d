/*
 * Stores the minute wheel's text and position in AddTaskBoxActivity; the text is read by
 * TaskBoxConfirmListener when the time is confirmed, and no other wheel is reset.
 */
package com.oblarel.dadyknows.ui.activity;

import com.oblarel.dadyknows.view.WheelSelectListener;
import com.oblarel.dadyknows.view.WheelView;

class TaskMinuteWheelListener implements WheelSelectListener {

    private final AddTaskBoxActivity activity;

    TaskMinuteWheelListener(final AddTaskBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelItemSelected(final WheelView wheelView, final String s, final int i) {
        this.activity.pendingMinute = s;
        this.activity.selectedMinuteIndex = i;
    }
}
