/*
 * AdapterView item-click listener for the edit-case-history screen's doctor-advice items; it keeps
 * the activity reference, and its onItemClick performs no action.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class EditCaseHistoryDoctorAdviceGridListener implements AdapterView.OnItemClickListener {
    final EditCaseHistoryDetailActivity activity;

    EditCaseHistoryDoctorAdviceGridListener(EditCaseHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
