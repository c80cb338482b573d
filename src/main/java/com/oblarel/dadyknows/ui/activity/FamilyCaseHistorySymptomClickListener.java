/*
 * Toggles the is_select flag of the tapped symptom entry and redraws the adapter, so each tap
 * flips it; the position indexes symptomList directly, and that list must back the adapter.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.View;
import android.widget.AdapterView;


class FamilyCaseHistorySymptomClickListener implements AdapterView.OnItemClickListener {
    final FamilyCaseHistoryActivity activity;

    FamilyCaseHistorySymptomClickListener(FamilyCaseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.symptomList.get(position).setIs_select(!activity.symptomList.get(position).is_select());
        activity.symptomAdapter.notifyDataSetChanged();

    }
}
