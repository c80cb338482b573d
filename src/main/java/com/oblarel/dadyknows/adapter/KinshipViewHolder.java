/*
 * Holds one TextView together with a fixed KinshipAdapter reference.
 */
package com.oblarel.dadyknows.adapter;

import android.widget.TextView;

class KinshipViewHolder {

    TextView textView;
    final KinshipAdapter owner;

    KinshipViewHolder(KinshipAdapter owner) {
        this.owner = owner;
    }

}
