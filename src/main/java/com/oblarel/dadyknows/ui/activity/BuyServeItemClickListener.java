/*
 * Selects a service when a row in BuyServeActivity's list is tapped: it records the position and
 * service id, highlights the row, and shows the doctor title for that service's type and price.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.View;

import com.oblarel.dadyknows.listener.ItemClickListener;

class BuyServeItemClickListener implements ItemClickListener {

    private final BuyServeActivity activity;

    BuyServeItemClickListener(final BuyServeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final View view, final int position) {
        // Taps beyond the loaded list, or before it is loaded, are ignored.
        if (this.activity.serviceInfos != null && this.activity.serviceInfos.size() > position) {
            this.activity.position = position;
            this.activity.serviceId = "" + this.activity.serviceInfos.get(position).getId();
            this.activity.serviceAdapter.setSelectedPosition(position);
            this.activity.serviceAdapter.notifyDataSetChanged();

            this.activity.showDoctorTitle(this.activity.serviceInfos.get(position).getServe_type(), this.activity.serviceInfos.get(position).getMoney());
        }
    }
}
