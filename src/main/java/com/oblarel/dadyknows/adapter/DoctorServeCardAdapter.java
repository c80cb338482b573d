/*
 * Shows a doctor's service plans as cards in a RecyclerView, capped by limit. Each card gets a
 * background image chosen by position, the title, the price followed by a slash and the serve
 * type, and the description. The position goes into the card's tag, which
 * DoctorServeCardViewHolder reports on a tap through itemClickListener.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.listener.ItemClickListener;
import com.oblarel.dadyknows.model.DoctorServeInfo;

import java.util.List;

public class DoctorServeCardAdapter extends RecyclerView.Adapter {
    /**
     * Package-private, like itemClickListener, so the holder can bounds-check a tap against the
     * list and report it.
     */
    List<DoctorServeInfo> serves;
    ItemClickListener itemClickListener;

    private Context context;
    /**
     * 0 means no cap. Example: with 5 serves, limit 2 shows 2, while limit 0 or 9 shows all 5.
     */
    private int limit;

    public DoctorServeCardAdapter(Context context, List<DoctorServeInfo> serves) {
        this.context = context;
        this.serves = serves;
    }

    @Override
    public int getItemCount() {
        return serves != null ? (limit != 0 && limit < serves.size() ? limit : serves.size()) : 0;
    }

    @Override
    public DoctorServeCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((DoctorServeCardViewHolder) viewHolder, position);
    }

    public DoctorServeCardViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.doctor_serve_item_2, viewGroup, false);
        DoctorServeCardViewHolder viewHolder = new DoctorServeCardViewHolder(this, view);
        return viewHolder;
    }

    public void bindViewHolder(DoctorServeCardViewHolder viewHolder, int position) {
        // Only the first two positions get a background image, loaded from resources through
        // Glide: position 0 the single image, position 1 the multi image.
        if(position == 0) {
            Glide.with(context).load(Integer.valueOf(R.mipmap.serve_bg_single)).into(viewHolder.iconView);
        }
        if(position == 1) {
            Glide.with(context).load(Integer.valueOf(R.mipmap.serve_bg_multi)).into(viewHolder.iconView);
        }
        viewHolder.titleView.setText(serves.get(position).getTitle());
        // Example: money 30 and serve type X display as 30/X.
        viewHolder.priceView.setText(serves.get(position).getMoney() + "/" + serves.get(position).getServe_type());
        viewHolder.descriptionView.setText(serves.get(position).getDescription());
        // The holder's onClick reads this tag, so it is rewritten on every bind as holders are
        // reused.
        viewHolder.itemView.setTag(position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setServes(List<DoctorServeInfo> serves) {
        this.serves = serves;
    }

    /**
     * Takes effect on the next layout pass only if the caller notifies the RecyclerView.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }
}
