/*
 * Holds one service card's views and handles its taps. The constructor looks up the icon, title,
 * description and price views and registers itself on the card. onClick reads the position tag set
 * by bindViewHolder and forwards it to the adapter's listener.
 */
package com.oblarel.dadyknows.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblarel.dadyknows.R;

class DoctorServeCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public View itemView;
    public ImageView iconView;
    public TextView titleView;
    public TextView priceView;
    public TextView descriptionView;

    final DoctorServeCardAdapter adapter;

    public DoctorServeCardViewHolder(DoctorServeCardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        iconView = (ImageView) itemView.findViewById(R.id.icon_image_view);
        titleView = (TextView) itemView.findViewById(R.id.title_text);
        descriptionView = (TextView) itemView.findViewById(R.id.description_text);
        priceView = (TextView) itemView.findViewById(R.id.price_text);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reads the tag from the holder's own itemView, which is the card the listener is
        // registered on.
        int position = (int) itemView.getTag();
        // Forwards the tap only when the position still fits the adapter's current list and a
        // listener is set, so a tap on a card bound before the list shrank is dropped.
        if (adapter.serves != null && adapter.serves.size() > position && adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(itemView, position);
        }
    }
}
