/*
 * Stores the text of the item a wheel lands on in the activity's package-visible selectedDay
 * field; the position is ignored.
 */
package com.oblarel.dadyknows.ui.activity;

import com.oblarel.dadyknows.view.WheelSelectListener;
import com.oblarel.dadyknows.view.WheelView;

class AddCaseHistoryDayWheelListener implements WheelSelectListener {
    final AddCaseHistoryActivity activity;

    AddCaseHistoryDayWheelListener(AddCaseHistoryActivity addCaseHistoryActivity) {
        this.activity = addCaseHistoryActivity;
    }

    @Override
    public void onWheelItemSelected(WheelView wheelView, String item, int position) {
        this.activity.selectedDay = item;
    }
}
