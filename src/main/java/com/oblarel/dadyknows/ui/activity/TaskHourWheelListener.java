/*
 * Records the chosen hour in AddTaskBoxActivity and, when the hour list is non-empty and the index
 * is within it, resets the minute wheel to currentMinuteText().
 */
package com.oblarel.dadyknows.ui.activity;

import com.oblarel.dadyknows.view.WheelSelectListener;
import com.oblarel.dadyknows.view.WheelView;

class TaskHourWheelListener implements WheelSelectListener {

    private final AddTaskBoxActivity activity;

    TaskHourWheelListener(final AddTaskBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelItemSelected(final WheelView wheelView, final String s, final int i) {
        if (this.activity.hours != null && this.activity.hours.length > 0) {
            if (this.activity.hours.length > i) {
                this.activity.minuteWheel.setVisibilityValue(this.activity.currentMinuteText());
            }
        }

        // pendingHour feeds addTimeView's text on confirm; selectedHourIndex keeps the position.
        this.activity.pendingHour = s;
        this.activity.selectedHourIndex = i;
    }
}
