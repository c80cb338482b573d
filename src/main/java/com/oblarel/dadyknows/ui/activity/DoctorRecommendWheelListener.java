package com.oblarel.dadyknows.ui.activity;

import com.oblarel.dadyknows.view.WheelSelectListener;
import com.oblarel.dadyknows.view.WheelView;

/**
 * Wheel picker callback that stores the picked text in cityName and its index in cityIndex.
 * Nothing is reloaded here.
 */
class DoctorRecommendWheelListener implements WheelSelectListener {
    final DoctorRecommendActivity activity;

    DoctorRecommendWheelListener(DoctorRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelItemSelected(WheelView parent, String itemVal, int position) {
        activity.cityName = itemVal;
        activity.cityIndex = position;
    }
}
