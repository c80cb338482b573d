/*
 * Caches the title, favour icon and reminder views of one TaskAdapter row, plus the reminder
 * view's layout params, so that getView can change the margins without fetching them again.
 */
package com.oblarel.dadyknows.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class TaskViewHolder {

    LinearLayout.LayoutParams textParams;
    TextView titleView;
    ImageView favourView;
    TextView remindView;

    final TaskAdapter owner;

    TaskViewHolder(TaskAdapter owner) {
        this.owner = owner;
    }
}
