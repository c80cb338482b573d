/*
 * Marks the tapped service as selected on CommentActivity and stores its position in serveId,
 * which DialogCancelListener and DoctorSimpleCallback later read.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.View;

import com.oblarel.dadyknows.listener.ItemClickListener;

class ServiceSelectListener implements ItemClickListener {

    final CommentActivity activity;

    ServiceSelectListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Positions outside the loaded services are ignored, and serveId keeps its previous value.
        if (activity.services != null && activity.services.size() > position) {
            activity.serveId = position;
            activity.serviceAdapter.setSelectedPosition(position);
            activity.serviceAdapter.notifyDataSetChanged();
        }
    }
}
