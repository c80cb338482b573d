/*
 * Holds the avatar, name and dot indicator views of one family member row in a RecyclerView and
 * forwards row clicks to the owning adapter's item click listener, along with the row's position.
 */
package com.oblarel.dadyknows.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblarel.dadyknows.R;

/**
 * 家庭成员列表项ViewHolder
 */
class FamilyMemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * 家庭成员列表适配器
     */
    final FamilyMembersAdapter adapter;

    public View itemView;

    /**
     * 家庭成员头像
     */
    public ImageView avatarImage;

    /**
     * 家庭成员名称控件
     */
    public TextView nameText;

    /**
     * 圆点提醒指示
     */
    public View indicator;

    public FamilyMemberViewHolder(FamilyMembersAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.itemView = view;

        this.avatarImage = (ImageView) view.findViewById(R.id.imageview_avatar);
        this.nameText = (TextView) view.findViewById(R.id.name_text);
        this.indicator = view.findViewById(R.id.textview_oval_indicator);

        // A tap anywhere on the row reaches onClick because the whole row view gets the listener.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The row's tag must hold its position as an Integer before any click, or this unboxing
        // cast fails; with no listener set, the click is dropped.
        int position = (Integer) v.getTag();
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
