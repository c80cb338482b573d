/*
 * Wheel selection hook that only records the current position and item text on the activity.
 * Nothing is saved to a row until AttrSelectConfirmListener reads attrIndex and pendingValue.
 */
package com.oblarel.dadyknows.ui.activity;

import com.oblarel.dadyknows.view.WheelSelectListener;
import com.oblarel.dadyknows.view.WheelView;

class ReceptionWheelListener implements WheelSelectListener {
    final ReceptionDeskStep3Activity activity;

    ReceptionWheelListener(ReceptionDeskStep3Activity receptionDeskStep3Activity) {
        this.activity = receptionDeskStep3Activity;
    }

    @Override
    public void onWheelItemSelected(WheelView wheelView, String item, int position) {
        this.activity.attrIndex = position;
        this.activity.pendingValue = item;
    }
}
