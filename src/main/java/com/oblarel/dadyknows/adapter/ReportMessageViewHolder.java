/*
 * Holds the row views that ReportMessageAdapter.getView finds once after inflating a row and later
 * reads back from the row's tag.
 */
package com.oblarel.dadyknows.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ReportMessageViewHolder {

    View divider;
    TextView jumpPageView;
    TextView dateView;
    TextView contentView;
    RelativeLayout operateView;

    final ReportMessageAdapter owner;

    ReportMessageViewHolder(ReportMessageAdapter owner) {
        this.owner = owner;
    }

}
