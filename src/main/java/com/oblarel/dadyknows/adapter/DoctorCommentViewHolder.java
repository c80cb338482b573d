/*
 * Holds a comment row's views, found once when DoctorCommentAdapter inflates the row and later
 * read back from the row's tag, together with that adapter.
 */
package com.oblarel.dadyknows.adapter;

import android.view.View;
import android.widget.TextView;

import com.oblarel.dadyknows.view.StarLevelCommentView;

class DoctorCommentViewHolder {

    public TextView usernameView;
    public TextView dateView;
    public StarLevelCommentView starView;
    public TextView contentView;
    public View divider;

    final DoctorCommentAdapter owner;

    DoctorCommentViewHolder(DoctorCommentAdapter owner) {
        this.owner = owner;
    }

}
