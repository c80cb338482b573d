/*
 * Switches DoctorHomeActivity to the tapped team member. doctorId is replaced with that member's
 * id, and both the doctor details and the services are reloaded for it.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.View;

import com.oblarel.dadyknows.listener.ItemClickListener;

class TeamItemListener implements ItemClickListener {

    final DoctorHomeActivity activity;

    TeamItemListener(DoctorHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // A null team, or a position past its end, does nothing.
        if (activity.team != null && position < activity.team.size()) {
            activity.doctorId = String.valueOf(activity.team.get(position).getId());
            activity.loadDoctorInfo(activity.doctorId);
            activity.loadServices(activity.doctorId);
        }
    }
}
