/*
 * Holds the views of one doctor row and handles taps on it. The constructor looks up the views
 * once and registers the holder as the row's click listener. onClick turns the tap into the row's
 * position and passes it to the adapter's listener.
 */
package com.oblarel.dadyknows.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblarel.dadyknows.R;

class DoctorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public View itemView;

    public ImageView faceView;
    public TextView nameView;
    public TextView hospitalView;
    public TextView nicknameView;
    public TextView departmentView;
    public TextView specialtyView;

    final DoctorListAdapter adapter;

    public DoctorViewHolder(DoctorListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        itemView.setOnClickListener(this);

        faceView = (ImageView) itemView.findViewById(R.id.iv_avatar);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        nicknameView = (TextView) itemView.findViewById(R.id.nickname);
        hospitalView = (TextView) itemView.findViewById(R.id.hospital);
        departmentView = (TextView) itemView.findViewById(R.id.department);
        specialtyView = (TextView) itemView.findViewById(R.id.specialty);
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position written by DoctorListAdapter.bindViewHolder, which runs
        // each time the row is bound.
        final int position = (int) v.getTag();
        // With no listener set, the tap does nothing.
        if (null != adapter.listener) {
            adapter.listener.onItemClick(v, position);
        }
    }
}
