/*
 * Shows family members in a RecyclerView, one row per member with a circular avatar and true name.
 * bindViewHolder writes the position into the row's tag on every bind. It also shows an indicator
 * on every row except the last. setData and setItemClickListener only swap references, so list
 * changes need a notify from the caller.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.listener.ItemClickListener;
import com.oblarel.dadyknows.model.FamilyMembersInfo;
import com.oblarel.dadyknows.util.ImageUtils;
import com.oblarel.dadyknows.view.CircleTransform;

import java.util.List;

public class FamilyMembersAdapter extends RecyclerView.Adapter {
    /**
     * Package-private and set through setItemClickListener; null until then.
     */
    ItemClickListener itemClickListener;

    private Context context;
    private List<FamilyMembersInfo> members;

    public FamilyMembersAdapter(Context context, List<FamilyMembersInfo> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getItemCount() {
        return members != null ? members.size() : 0;
    }

    @Override
    public FamilyMemberViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((FamilyMemberViewHolder) viewHolder, position);
    }

    public FamilyMemberViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.family_members_item, viewGroup, false);
        FamilyMemberViewHolder viewHolder = new FamilyMemberViewHolder(this, view);
        return viewHolder;
    }

    public void bindViewHolder(FamilyMemberViewHolder viewHolder, int position) {
        viewHolder.itemView.setTag(position);
        // INVISIBLE rather than GONE keeps the indicator's space, so the last row lays out like
        // the others.
        if (position == getItemCount() - 1) {
            viewHolder.indicator.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.indicator.setVisibility(View.VISIBLE);
        }

        // Only an error image, the rounded placeholder from ImageUtils, is given; the circle
        // transform applies to the loaded avatar.
        Glide.with(context).load(members.get(position).getFace()).error(ImageUtils.getRoundedPlaceholder(context)).transform(new BitmapTransformation[]{new CircleTransform(context)}).into(viewHolder.avatarImage);
        viewHolder.nameText.setText(members.get(position).getTruename());
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Swaps the list reference only; the caller must notify the RecyclerView.
     */
    public void setData(List<FamilyMembersInfo> members) {
        this.members = members;
    }
}
