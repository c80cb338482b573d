/*
 * Redraws the patient-condition image grid when told its data changed; the null check skips the
 * call if the change arrives before the activity has created the adapter.
 */
package com.oblarel.dadyknows.ui.activity;

import com.oblarel.dadyknows.listener.DataChangeListener;

class PatientConditionDataListener implements DataChangeListener {

    final PatientConditionActivity activity;

    PatientConditionDataListener(final PatientConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChanged() {
        if (activity.gridAdapter != null) {
            activity.gridAdapter.notifyDataSetChanged();
        }
    }
}
