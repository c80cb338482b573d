package com.oblarel.dadyknows.adapter;

import android.widget.TextView;

/**
 * Row holder tied to a KinshipAdapter owner.
 */
class DepartmentViewHolder {

    TextView textView;
    final com.oblarel.dadyknows.adapter.KinshipAdapter owner;

    DepartmentViewHolder(KinshipAdapter owner) {
        this.owner = owner;
    }

}
