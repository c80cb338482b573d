/*
 * Opens DoctorHomeActivity for the tapped doctor, passing its id as a string extra named doctorId;
 * position indexes doctorInfos, so that list must be the adapter's current data.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.view.View;

import com.oblarel.dadyknows.listener.ItemClickListener;

class FindDoctoryDoctorClickListener implements ItemClickListener {
    final FindDoctoryActivity activity;

    FindDoctoryDoctorClickListener(FindDoctoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity.getBaseContext(), DoctorHomeActivity.class);
        intent.putExtra("doctorId", String.valueOf(activity.doctorInfos.get(position).getId()));
        activity.startActivity(intent);
    }
}
