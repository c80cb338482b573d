/*
 * Caches the single name view of a doctor name row for reuse when the row is recycled.
 */
package com.oblarel.dadyknows.adapter;

import android.widget.TextView;

class DoctorNameViewHolder {
    final DoctorNameAdapter adapter;

    TextView nameView;

    DoctorNameViewHolder(DoctorNameAdapter adapter) {
        this.adapter = adapter;
    }
}
