/*
 * Holds the five text views of one case history row, so getView can rebind a recycled row without
 * calling findViewById again.
 */
package com.oblarel.dadyknows.adapter;

import android.widget.TextView;

class CaseHistoryViewHolder {
    final CaseHistoryAdapter adapter;

    TextView dateView;
    TextView yearView;
    TextView diseaseView;
    TextView hospitalView;
    TextView doctorView;

    CaseHistoryViewHolder(CaseHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
