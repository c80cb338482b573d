/*
 * When a department row is tapped on DoctorRecommendActivity, it marks that row as selected, takes
 * the department's id as doctorType, and reloads doctors for the current city.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class DepartmentItemClickListener implements AdapterView.OnItemClickListener {

    final DoctorRecommendActivity activity;

    DepartmentItemClickListener(DoctorRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.departmentAdapter.setSelectedPosition(position);
        activity.departmentAdapter.notifyDataSetChanged();
        activity.doctorType = activity.departments.get(position).getId();
        // The list is cleared first, so the new department's results replace the old ones instead
        // of extending them.
        activity.doctors.clear();
        activity.loadDoctors(activity.cityId);
    }
}
