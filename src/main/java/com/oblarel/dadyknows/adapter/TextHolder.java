/*
 * Caches the single text view of a DepartmentAdapter row.
 */
package com.oblarel.dadyknows.adapter;

import android.widget.TextView;

class TextHolder {
    final DepartmentAdapter owner;
    TextView textView;

    TextHolder(DepartmentAdapter adapter) {
        owner = adapter;
    }
}
