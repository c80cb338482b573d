/*
 * Keeps the day wheel in step with the month wheel: when a month is picked, it stores the index
 * and rebuilds the day list from the already selected year and that month.
 */
package com.oblarel.dadyknows.ui.activity;

import com.oblarel.dadyknows.view.WheelSelectListener;
import com.oblarel.dadyknows.view.WheelView;

class AddCaseHistoryMonthWheelListener implements WheelSelectListener {

    final AddCaseHistoryActivity activity;

    AddCaseHistoryMonthWheelListener(final AddCaseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelItemSelected(final WheelView wheel, final String item,
                                    final int pos) {
        // selectedYear is a string parsed to an int on every pick, so the year wheel must already
        // hold a numeric value.
        activity.selectedMonthIndex = pos;
        // 设置月份
        activity.dayItems = activity.daysInMonth
                (Integer.parseInt(activity.selectedYear),
                        activity.selectedMonthIndex);
        activity.dayWheel.setDatas(activity.dayItems);
    }
}
