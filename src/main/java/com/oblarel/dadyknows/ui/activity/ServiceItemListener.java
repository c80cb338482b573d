/*
 * Handles a tap on a service in DoctorHomeActivity. When autoLoad is set, as DoctorDetailCallback
 * sets it, the tap opens ReceptionDeskStep1Activity with the signed serveId; otherwise it opens
 * BuyServeActivity with the tapped position. Taps are ignored until services holds at least one
 * item.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.view.View;

import com.oblarel.dadyknows.listener.ItemClickListener;

class ServiceItemListener implements ItemClickListener {

    final DoctorHomeActivity activity;

    ServiceItemListener(DoctorHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        if (activity.services != null && activity.services.size() > 0) {
            if (activity.autoLoad) {
                Intent intent = new Intent(activity.getBaseContext(), ReceptionDeskStep1Activity.class);
                intent.putExtra("doctorName", activity.doctorName);
                intent.putExtra("doctorId", activity.doctorId);
                // serveId is sent as a string here, while BuyServeActivity receives the position
                // as an int.
                intent.putExtra("serveId", String.valueOf(activity.serveId));
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity.getBaseContext(), BuyServeActivity.class);
                intent.putExtra("doctorName", activity.doctorName);
                intent.putExtra("doctorId", activity.doctorId);
                intent.putExtra("position", position);
                activity.startActivity(intent);
            }
        }
    }
}
