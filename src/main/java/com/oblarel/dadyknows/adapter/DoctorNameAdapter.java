/*
 * Lists doctors by name only, one text view per row. It uses an inflate-once, tag-cached holder,
 * so recycled rows reuse their looked-up view. setData swaps the list reference without notifying
 * the view.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.DoctorInfo;

import java.util.List;

public class DoctorNameAdapter extends BaseAdapter {
    private Context context;

    private List<DoctorInfo> doctors;

    public DoctorNameAdapter(Context context, List<DoctorInfo> doctors) {
        this.context = context;
        this.doctors = doctors;
    }

    public void setData(List<DoctorInfo> doctors) {
        this.doctors = doctors;
    }

    @Override
    public int getCount() {
        // A null list yields 0 rows instead of failing.
        return doctors != null ? doctors.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Expects a non-null list and a position below getCount.
        return doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View reuseableView, ViewGroup parent) {
        DoctorNameViewHolder viewHolder;
        // Inflates the layout and caches the name view only for a new row; a recycled row brings
        // its holder in the tag. The name is rewritten in both cases.
        if (reuseableView == null) {
            viewHolder = new DoctorNameViewHolder(this);
            reuseableView = LayoutInflater.from(context).inflate(R.layout.doctor_list_item_2, parent, false);
            viewHolder.nameView = (TextView) reuseableView.findViewById(R.id.name_text);
            reuseableView.setTag(viewHolder);
        } else {
            viewHolder = (DoctorNameViewHolder) reuseableView.getTag();
        }
        viewHolder.nameView.setText(doctors.get(position).getName());
        return reuseableView;
    }
}
