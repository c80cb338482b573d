/*
 * Caches a hospital row's name view, stored in the row's tag.
 */
package com.oblarel.dadyknows.adapter;

import android.widget.TextView;

class HospitalViewHolder {

    final HospitalAdapter adapter;
    TextView nameView;

    HospitalViewHolder(HospitalAdapter adapter) {
        this.adapter = adapter;
    }
}
