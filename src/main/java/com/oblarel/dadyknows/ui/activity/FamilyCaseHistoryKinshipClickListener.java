/*
 * Toggles the is_select flag of the tapped kinship entry and redraws the adapter, so each tap
 * flips it; the position indexes kinshipList directly, and that list must back the adapter.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.View;
import android.widget.AdapterView;


class FamilyCaseHistoryKinshipClickListener implements AdapterView.OnItemClickListener {
    final FamilyCaseHistoryActivity activity;

    FamilyCaseHistoryKinshipClickListener(FamilyCaseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.kinshipList.get(position).setIs_select(!activity.kinshipList.get(position).is_select());
        activity.kinshipAdapter.notifyDataSetChanged();
    }
}
