/*
 * Confirm button of the wheel dialog for single-choice attributes. It dismisses the dialog and
 * copies the wheel's last value (pendingValue and attrIndex, written by ReceptionWheelListener)
 * into the row's detail. It also moves the selected flag among that row's options from pickedIndex
 * to attrIndex.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import android.view.View;


class AttrSelectConfirmListener implements View.OnClickListener {
    final ReceptionDeskStep3Activity activity;
    final Dialog dialog;
    final int position;

    AttrSelectConfirmListener(ReceptionDeskStep3Activity receptionDeskStep3Activity, Dialog dialog, int i) {
        this.activity = receptionDeskStep3Activity;
        this.dialog = dialog;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // Clear the previously picked option before marking the new one
        if (this.activity.pickedIndex != -1) {
            this.activity.symptomAttrs.get(this.position).getAttr_ext().get(this.activity.pickedIndex).setSelected(false);
        }
        this.activity.symptomAttrs.get(this.position).setAttr_detail(this.activity.pendingValue);
        this.activity.symptomAttrs.get(this.position).getAttr_ext().get(this.activity.attrIndex).setSelected(true);
        // Example: if pickedIndex was 2 and the wheel stopped at 4, option 2 is cleared above and
        // option 4 is set. pickedIndex becomes 4. pickedIndex is a single field on the activity,
        // not one per row, and -1 skips the clearing step.
        this.activity.pickedIndex = this.activity.attrIndex;
        this.activity.symptomAdapter.setData(this.activity.symptomAttrs);
        this.activity.symptomAdapter.notifyDataSetChanged();
    }
}
