package com.oblarel.dadyknows.adapter;

import android.widget.TextView;

class SymptomViewHolder2 {

    final SymptomAdapter2 adapter;
    TextView nameView;

    SymptomViewHolder2(SymptomAdapter2 adapter) {
        this.adapter = adapter;
    }
}
