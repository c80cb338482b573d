/*
 * When a doctor row is tapped on DoctorNameActivity, it shows that doctor's name and stores the id
 * as a string in selectedDoctorId.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class DoctorItemClickListener implements AdapterView.OnItemClickListener {

    final DoctorNameActivity activity;

    DoctorItemClickListener(DoctorNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null list, or a position past the end of the list, is ignored.
        if (activity.doctors != null && activity.doctors.size() > position) {
            activity.nameView.setText(activity.doctors.get(position).getName());
            activity.selectedDoctorId = activity.doctors.get(position).getId() + "";
        }
    }
}
