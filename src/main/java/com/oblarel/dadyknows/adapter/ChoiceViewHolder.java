/*
 * RecyclerView holder for a service choice row: it keeps the row's title, count, description and
 * check views, and reports row clicks to the owning DoctorServeAdapter's listener.
 */
package com.oblarel.dadyknows.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oblarel.dadyknows.R;

/**
 * 服务项目Holder
 */

class ChoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public View itemView;
    public TextView titleView;
    public TextView countView;
    public View checkView;
    public TextView descView;

    final DoctorServeAdapter owner;

    public ChoiceViewHolder(DoctorServeAdapter adapter, View itemView) {
        super(itemView);
        owner = adapter;
        this.itemView = itemView;
        titleView = itemView.findViewById(R.id.choice_title_view);
        countView = itemView.findViewById(R.id.serve_count_text);
        descView = itemView.findViewById(R.id.serve_describe);
        checkView = itemView.findViewById(R.id.choice_check_view);

        // The holder itself handles the row click and reads the row index from the view's tag.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer position set when the row is bound; any other tag makes this
        // cast fail.
        int position = (int) v.getTag();
        // The click is forwarded only when the list exists, the index is inside it, and a listener
        // is set.
        if (owner.serves != null && owner.serves.size() > position && owner.listener != null) {
            owner.listener.onItemClick(v, position);
        }
    }
}
