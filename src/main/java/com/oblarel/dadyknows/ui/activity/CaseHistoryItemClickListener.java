/*
 * Opens the detail editor for the tapped case history and passes the record id as a string extra.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CaseHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final CaseHistoryActivity activity;

    CaseHistoryItemClickListener(CaseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.getBaseContext(), EditCaseHistoryDetailActivity.class);
        // position indexes activity.records directly, so records must hold the same list the
        // adapter shows, which CaseHistoryLoadCallback keeps in step.
        intent.putExtra("rid", String.valueOf(activity.records.get(position).getId()));

        activity.startActivity(intent);
    }
}
