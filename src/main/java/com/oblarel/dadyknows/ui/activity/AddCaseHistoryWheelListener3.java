package com.oblarel.dadyknows.ui.activity;

import com.oblarel.dadyknows.view.WheelSelectListener;
import com.oblarel.dadyknows.view.WheelView;

class AddCaseHistoryWheelListener3 implements WheelSelectListener {
    final AddCaseHistoryActivity activity;

    AddCaseHistoryWheelListener3(AddCaseHistoryActivity addCaseHistoryActivity) {
        this.activity = addCaseHistoryActivity;
    }

    @Override
    public void onWheelItemSelected(WheelView wheelView, String obj, int i) {
        this.activity.selectedDay = obj;
    }
}
