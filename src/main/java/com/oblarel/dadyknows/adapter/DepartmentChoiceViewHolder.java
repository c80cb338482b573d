/*
 * Caches the department name view of one row, so recycled rows skip findViewById.
 */
package com.oblarel.dadyknows.adapter;

import android.widget.TextView;

class DepartmentChoiceViewHolder {
    final DepartmentChoiceAdapter adapter;

    TextView nameView;

    DepartmentChoiceViewHolder(DepartmentChoiceAdapter adapter) {
        this.adapter = adapter;
    }
}
