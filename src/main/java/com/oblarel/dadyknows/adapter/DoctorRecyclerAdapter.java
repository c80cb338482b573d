/*
 * Feeds doctors to a RecyclerView as rows with a circular avatar, name, nickname and hospital.
 * bindViewHolder stores the position in the row view's tag. DoctorRecyclerViewHolder reads that
 * tag on a tap to call itemClickListener, so it must be set on every bind. The divider is hidden
 * under the last doctor.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.listener.ItemClickListener;
import com.oblarel.dadyknows.model.DoctorInfo;
import com.oblarel.dadyknows.view.CircleTransform;

import java.util.List;

public class DoctorRecyclerAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<DoctorInfo> doctors;
    /**
     * Package-private so DoctorRecyclerViewHolder can read it on a tap; while it is null, taps are
     * ignored.
     */
    ItemClickListener itemClickListener;

    public DoctorRecyclerAdapter(Context context, List<DoctorInfo> doctors) {
        this.context = context;
        this.doctors = doctors;
    }

    @Override
    public int getItemCount() {
        return doctors != null ? doctors.size() : 0;
    }

    @Override
    public DoctorRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((DoctorRecyclerViewHolder) viewHolder, position);
    }

    public DoctorRecyclerViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.doctor_item_2, viewGroup, false);
        DoctorRecyclerViewHolder viewHolder = new DoctorRecyclerViewHolder(this, view);
        return viewHolder;
    }

    public void bindViewHolder(DoctorRecyclerViewHolder viewHolder, int position) {
        // Rewritten on each bind because holders are reused for other positions, and the click
        // handler reports this value.
        viewHolder.itemView.setTag(position);
        // The placeholder shows while loading and on failure. The circle transform and full disk
        // caching apply to the loaded avatar.
        Glide.with(context)
                .load(doctors.get(position).getFace())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.placeholder)
                .placeholder(R.mipmap.placeholder)
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .into(viewHolder.avatarView);
        viewHolder.nameView.setText(doctors.get(position).getName());
        viewHolder.nicknameView.setText(doctors.get(position).getNickname());
        viewHolder.hospitalView.setText(doctors.get(position).getHospital_name());
        // Compares against the list size, so the last doctor in the list always loses its divider.
        if(position == doctors.size() - 1) {
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Swaps the list reference only; the caller must notify the RecyclerView.
     */
    public void setDoctors(List<DoctorInfo> doctors) {
        this.doctors = doctors;
    }
}
