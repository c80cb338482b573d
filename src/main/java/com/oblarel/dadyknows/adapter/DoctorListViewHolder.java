package com.oblarel.dadyknows.adapter;

import android.widget.TextView;

/**
 * Holds the name view of one doctor list row.
 */
class DoctorListViewHolder {
    final DoctorListAdapter2 adapter;

    TextView nameView;

    DoctorListViewHolder(DoctorListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
