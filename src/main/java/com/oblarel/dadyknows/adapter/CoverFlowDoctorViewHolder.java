/*
 * Caches the views of one cover-flow doctor card. They are found once when DoctorCoverFlowAdapter
 * inflates the card and are stored as the card's tag. The consult button's own tag carries the row
 * index.
 */
package com.oblarel.dadyknows.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CoverFlowDoctorViewHolder {
    final DoctorCoverFlowAdapter adapter;

    View itemView;
    ImageView avatarView;
    TextView nameView;
    TextView statusView;
    TextView departmentView;
    TextView hospitalView;
    TextView consultButton;

    CoverFlowDoctorViewHolder(DoctorCoverFlowAdapter adapter) {
        this.adapter = adapter;
    }
}
