/*
 * Records the chosen day in AddTaskBoxActivity and, when the day list is non-empty and the index
 * is within it, resets the hour wheel to currentHourText().
 */
package com.oblarel.dadyknows.ui.activity;

import com.oblarel.dadyknows.view.WheelSelectListener;
import com.oblarel.dadyknows.view.WheelView;

class TaskDayWheelListener implements WheelSelectListener {

    private final AddTaskBoxActivity activity;

    TaskDayWheelListener(final AddTaskBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelItemSelected(final WheelView wheelView, final String s, final int i) {
        if (this.activity.dates != null && this.activity.dates.length > 0) {
            if (this.activity.dates.length > i) {
                this.activity.hourWheel.setVisibilityValue(this.activity.currentHourText());
            }
        }

        // pendingDay holds the text shown later in addTimeView; selectedDayIndex holds the
        // position.
        this.activity.pendingDay = s;
        this.activity.selectedDayIndex = i;
    }
}
