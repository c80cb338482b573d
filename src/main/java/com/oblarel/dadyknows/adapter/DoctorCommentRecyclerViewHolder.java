/*
 * Holds the views of one comment row, looked up once in the constructor from the inflated comment
 * layout. These include a StarLevelCommentView for the rating and the divider that bindViewHolder
 * hides on the last visible row.
 */
package com.oblarel.dadyknows.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.view.StarLevelCommentView;

class DoctorCommentRecyclerViewHolder extends RecyclerView.ViewHolder {
    final DoctorCommentRecyclerAdapter adapter;

    public TextView usernameView;
    public TextView dateView;
    public TextView contentView;
    public StarLevelCommentView ratingBar;
    public View dividerView;

    public DoctorCommentRecyclerViewHolder(DoctorCommentRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        usernameView = (TextView) itemView.findViewById(R.id.name_text);
        dateView = (TextView) itemView.findViewById(R.id.date_text);
        contentView = (TextView) itemView.findViewById(R.id.comment_text);
        dividerView = itemView.findViewById(R.id.item_divider);
        // The cast requires the layout's doctor_ratingbar view to be a StarLevelCommentView, or
        // construction fails with a ClassCastException.
        ratingBar = (StarLevelCommentView) itemView.findViewById(R.id.doctor_ratingbar);
    }
}
