/*
 * Shows hospital names in a list view, one text row per HospitalInfo, and reuses recycled rows by
 * keeping a holder with the name view in each row's tag.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.HospitalInfo;

import java.util.List;

public class HospitalAdapter extends BaseAdapter {

    private Context context;

    private List<HospitalInfo> hospitals;

    public HospitalAdapter(Context context, List<HospitalInfo> hospitals) {
        this.context = context;
        this.hospitals = hospitals;
    }

    /**
     * Swaps the list without notifying observers; a null list yields zero rows.
     */
    public void setData(List<HospitalInfo> hospitals) {
        this.hospitals = hospitals;
    }

    @Override
    public int getCount() {
        return hospitals != null ? hospitals.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this has no null guard, so the list must be set and position must be a
        // valid index.
        return hospitals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HospitalViewHolder holder;
        // A new row is inflated and gets its holder once; a recycled row carries its holder in the
        // tag, so findViewById runs only on creation.
        if (convertView == null) {
            holder = new HospitalViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.list_row_hospital, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.textview_name);
            convertView.setTag(holder);
        } else {
            holder = (HospitalViewHolder) convertView.getTag();
        }

        holder.nameView.setText(hospitals.get(position).getName());
        return convertView;
    }
}
