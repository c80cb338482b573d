/*
 * Saves the year picked on the add-case-history wheel and refills the day wheel from daysInMonth
 * for that year and the stored month index.
 */
package com.oblarel.dadyknows.ui.activity;

import com.oblarel.dadyknows.view.WheelSelectListener;
import com.oblarel.dadyknows.view.WheelView;

class AddCaseHistoryYearWheelListener implements WheelSelectListener {
    final AddCaseHistoryActivity activity;

    AddCaseHistoryYearWheelListener(AddCaseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelItemSelected(WheelView parent, String itemVal, int position) {
       // Wheel items must be numeric text, because parseInt below throws otherwise.
       activity.selectedYear =  itemVal;
        // Rebuild the day wheel for the newly selected year
        activity.dayItems = activity.daysInMonth(Integer.parseInt(activity.selectedYear), activity.selectedMonthIndex);
        activity.dayWheel.setDatas(activity.dayItems);
    }
}
