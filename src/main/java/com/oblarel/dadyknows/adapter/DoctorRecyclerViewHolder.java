/*
 * Holds one doctor row's views and acts as its click listener. The constructor registers itself on
 * the row view. onClick turns the position that bindViewHolder stored in the row's tag into a call
 * on the adapter's itemClickListener.
 */
package com.oblarel.dadyknows.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblarel.dadyknows.R;

class DoctorRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Declares its own itemView over the one in RecyclerView.ViewHolder; the constructor sets it
     * to the same view it passes to super.
     */
    public View itemView;
    public ImageView avatarView;
    public TextView nameView;
    public TextView nicknameView;
    public TextView hospitalView;
    public View dividerView;

    final DoctorRecyclerAdapter adapter;

    public DoctorRecyclerViewHolder(DoctorRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        this.itemView.setOnClickListener(this);
        avatarView = (ImageView) itemView.findViewById(R.id.avatar_view);
        nameView = (TextView) itemView.findViewById(R.id.name_text);
        nicknameView = (TextView) itemView.findViewById(R.id.nickname_text);
        hospitalView = (TextView) itemView.findViewById(R.id.hospital_text);
        dividerView = itemView.findViewById(R.id.item_divider);
    }

    @Override
    public void onClick(View v) {
        // Reads the tag rather than asking RecyclerView for the position, so the reported position
        // is the one from the last bind.
        int position = (Integer) v.getTag();
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
