/*
 * Feeds a RecyclerView with one fragment_list_item_doctor row per DoctorInfo, showing a round
 * avatar and the doctor's name, hospital, nickname, department and specialty. onCreateViewHolder
 * builds a DoctorViewHolder that registers itself as the row's click handler. bindViewHolder fills
 * the row and stores the position in the row's tag. On a click, the holder reads that tag and
 * calls the listener set here.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.listener.ItemClickListener;
import com.oblarel.dadyknows.model.DoctorInfo;
import com.oblarel.dadyknows.util.ImageUtils;
import com.oblarel.dadyknows.view.CircleTransform;

import java.util.List;

public class DoctorListAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<DoctorInfo> doctors;

    /**
     * Package-visible so DoctorViewHolder can read it on a click; while it is null, clicks are
     * ignored.
     */
    ItemClickListener listener;

    public DoctorListAdapter(Context context, List<DoctorInfo> doctors) {
        this.context = context;
        this.doctors = doctors;
    }

    @Override
    public int getItemCount() {
        return null != doctors ? doctors.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDoctorViewHolder(parent, viewType);
    }

    public DoctorViewHolder createDoctorViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_list_item_doctor, parent, false);
        return new DoctorViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DoctorViewHolder) holder, position);
    }

    public void bindViewHolder(DoctorViewHolder holder, int position) {
        // The tag is rewritten on every bind so that a recycled row reports the position it now
        // shows, not its previous one.
        holder.itemView.setTag(position);

        // Glide keeps both source and resized images on disk and crops the face to a circle. It
        // shows the rounded placeholder while loading and also when loading fails.
        Glide.with(context).load(doctors.get(position).getFace()).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                error(ImageUtils.getRoundedPlaceholder(context)).
                placeholder(ImageUtils.getRoundedPlaceholder(context)).
                transform(new CircleTransform(context)).
                into(holder.faceView);

        holder.nameView.setText(doctors.get(position).getName());
        holder.hospitalView.setText(doctors.get(position).getHospital_name());
        holder.nicknameView.setText(doctors.get(position).getNickname());
        holder.departmentView.setText(doctors.get(position).getDepartment_name());
        holder.specialtyView.setText(doctors.get(position).getGoodat());
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only replaces the list; the RecyclerView redraws after the caller notifies the adapter.
     */
    public void setData(List<DoctorInfo> doctors) {
        this.doctors = doctors;
    }
}
