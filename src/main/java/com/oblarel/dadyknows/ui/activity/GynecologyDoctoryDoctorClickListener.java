/*
 * Opens DoctorHomeActivity for the tapped gynecology doctor with its id as a string doctorId
 * extra; position indexes doctorInfos, so that list must back the adapter.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.view.View;

import com.oblarel.dadyknows.listener.ItemClickListener;

class GynecologyDoctoryDoctorClickListener implements ItemClickListener {
    final GynecologyDoctoryActivity activity;

    GynecologyDoctoryDoctorClickListener(GynecologyDoctoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, DoctorHomeActivity.class);
        intent.putExtra("doctorId", String.valueOf(activity.doctorInfos.get(position).getId()));
        activity.startActivity(intent);
    }
}
