/*
 * Holds the name and value views of one attribute row and turns a click on the row into an
 * ItemClickListener call with the row's position.
 */
package com.oblarel.dadyknows.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oblarel.dadyknows.R;

class SymptomAttrsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView nameView;
    TextView valueView;
    View itemView;

    final SymptomAttrsRecyclerAdapter owner;

    public SymptomAttrsViewHolder(SymptomAttrsRecyclerAdapter adapter, View itemView) {
        super(itemView);
        owner = adapter;
        this.itemView = itemView;
        // The holder is the click listener for its whole row.
        this.itemView.setOnClickListener(this);
        nameView = itemView.findViewById(R.id.symptom_attr_item_name);
        valueView = itemView.findViewById(R.id.symptom_attr_item_value);
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer position written by bindHolder, so the row must be bound before
        // any click.
        int position = (int) view.getTag();
        // Clicks are dropped while no listener is set.
        if (owner.clickListener != null) {
            owner.clickListener.onItemClick(view, position);
        }
    }
}
