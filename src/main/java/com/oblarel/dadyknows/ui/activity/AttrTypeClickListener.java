/*
 * Tap handler on the symptom attribute rows. It records the tapped row in pendingCount and opens
 * the editor for the row's attr_type: a wheel for 1 and a list dialog for 2. Any other type opens
 * nothing.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.View;

import com.oblarel.dadyknows.listener.ItemClickListener;

class AttrTypeClickListener implements ItemClickListener {
    final ReceptionDeskStep3Activity activity;

    AttrTypeClickListener(ReceptionDeskStep3Activity receptionDeskStep3Activity) {
        this.activity = receptionDeskStep3Activity;
    }

    @Override
    public void onItemClick(View view, int i) {
        this.activity.pendingCount = i;
        int attr_type = this.activity.symptomAttrs.get(i).getAttr_type();
        if (attr_type == 1) {
            this.activity.showAttrWheel(i);
        } else if (attr_type == 2) {
            this.activity.showAttrListDialog(i);
        }
    }
}
