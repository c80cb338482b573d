package com.oblarel.dadyknows.adapter;

import android.widget.TextView;

/**
 * Holds the name view of one department row.
 */
class DepartmentViewHolder2 {
    final DepartmentAdapter2 adapter;

    TextView nameView;

    DepartmentViewHolder2(DepartmentAdapter2 adapter) {
        this.adapter = adapter;
    }
}
