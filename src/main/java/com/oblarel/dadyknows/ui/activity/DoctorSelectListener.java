/*
 * Opens DoctorHomeActivity for the tapped recommended doctor, passing its id as a string extra
 * named doctorId.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.view.View;

import com.oblarel.dadyknows.listener.ItemClickListener;

class DoctorSelectListener implements ItemClickListener {

    final DoctorRecommendActivity activity;

    DoctorSelectListener(DoctorRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(activity, DoctorHomeActivity.class);
        // position is used without a bounds check, so it must index the same doctors list the
        // adapter is showing.
        intent.putExtra("doctorId", String.valueOf(activity.doctors.get(position).getId()));
        activity.startActivity(intent);
    }
}
