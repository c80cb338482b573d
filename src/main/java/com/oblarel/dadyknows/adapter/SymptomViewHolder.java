/*
 * Caches the name view of one SymptomAdapter cell and is kept as the cell view's tag.
 */
package com.oblarel.dadyknows.adapter;

import android.widget.TextView;

/**
 * 症状ViewHolder
 */
class SymptomViewHolder {
    final SymptomAdapter owner;
    TextView nameView;

    SymptomViewHolder(SymptomAdapter owner) {
        this.owner = owner;
    }
}
