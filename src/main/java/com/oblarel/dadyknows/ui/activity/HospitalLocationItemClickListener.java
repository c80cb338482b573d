/*
 * Records a tapped hospital: its name is shown in hospitalNameView and its id is stored as
 * selectedHospitalId; the index must address the activity's hospitals list.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.View;
import android.widget.AdapterView;


class HospitalLocationItemClickListener implements AdapterView.OnItemClickListener {
    final HospitalLocationActivity activity;

    HospitalLocationItemClickListener(HospitalLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.hospitalNameView.setText(activity.hospitals.get(i).getName());
        activity.selectedHospitalId = activity.hospitals.get(i).getId();
    }
}
