/*
 * Caches a symptom tag row's text view, stored in the row's tag.
 */
package com.oblarel.dadyknows.adapter;

import android.widget.TextView;

class SymptomTagViewHolder {

    final SymptomTagAdapter adapter;
    TextView nameView;

    SymptomTagViewHolder(SymptomTagAdapter adapter) {
        this.adapter = adapter;
    }
}
