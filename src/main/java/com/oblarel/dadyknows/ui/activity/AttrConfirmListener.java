/*
 * Confirm button of the multi-choice attribute dialog. It closes the dialog and joins the titles
 * of the ticked options into one comma-separated string. It stores that string as the detail of
 * one row in the activity's symptomAttrs list and redraws the symptom list so the row shows it.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.oblarel.dadyknows.model.SymptomAttrInfo;

import java.util.List;

class AttrConfirmListener implements View.OnClickListener {
    final ReceptionDeskStep3Activity activity;
    final Dialog dialog;
    final List<SymptomAttrInfo> items;
    /**
     * Index into activity.symptomAttrs of the row whose detail this button overwrites.
     */
    final int position;

    AttrConfirmListener(ReceptionDeskStep3Activity receptionDeskStep3Activity, Dialog dialog, List<SymptomAttrInfo> list, int i) {
        this.activity = receptionDeskStep3Activity;
        this.dialog = dialog;
        this.items = list;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // Join the titles of all selected options with commas
        String str = "";
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).isSelected()) {
                // Example: with options A, B and C where A and C are ticked, the result is "A,C".
                // With nothing ticked the result is an empty string, which still overwrites the
                // row's detail.
                str = str.length() > 0 ? str + "," + this.items.get(i).getExt_title() : str + this.items.get(i).getExt_title();
            }
        }
        this.activity.symptomAttrs.get(this.position).setAttr_detail(str);
        this.activity.symptomAdapter.setData(this.activity.symptomAttrs);
        this.activity.symptomAdapter.notifyDataSetChanged();
    }
}
