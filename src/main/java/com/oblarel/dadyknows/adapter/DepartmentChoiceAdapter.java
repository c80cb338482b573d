/*
 * Shows departments as a single-choice list with radio icons. selectedPosition marks the one
 * checked row, and limit caps how many rows appear. getView redraws the selection state on every
 * bind, so after setSelectedPosition or setLimit the caller must notify the view to refresh.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.DepartmentInfo;

import java.util.List;

public class DepartmentChoiceAdapter extends BaseAdapter {
    private Context context;

    private List<DepartmentInfo> departments;
    /**
     * -1 matches no position, so no row starts checked.
     */
    private int selectedPosition = -1;
    /**
     * Defaults to 0, which means every department is shown.
     */
    private int limit;

    public DepartmentChoiceAdapter(Context context, List<DepartmentInfo> departments) {
        this.context = context;
        this.departments = departments;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setData(List<DepartmentInfo> departments) {
        this.departments = departments;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A limit of 0, or one at or above the list size, shows the whole list. Example: with 10
        // departments, limit 3 gives 3 rows, and limit 0 or 12 gives all 10.
        return departments != null ? (limit == 0 || limit >= departments.size() ? departments.size() : limit) : 0;
    }

    @Override
    public Object getItem(int position) {
        return departments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View reuseableView, ViewGroup parent) {
        DepartmentChoiceViewHolder viewHolder;
        if (reuseableView == null) {
            viewHolder = new DepartmentChoiceViewHolder(this);
            reuseableView = LayoutInflater.from(context).inflate(R.layout.department_item_2, parent, false);
            viewHolder.nameView = (TextView) reuseableView.findViewById(R.id.department_text);
            reuseableView.setTag(viewHolder);
        } else {
            viewHolder = (DepartmentChoiceViewHolder) reuseableView.getTag();
        }
        // Both branches set the selected flag and the icon, because a recycled row may carry the
        // opposite state from its previous position.
        if (selectedPosition == position) {
            viewHolder.nameView.setSelected(true);
            viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.radio_checked, 0, 0, 0);
        } else {
            viewHolder.nameView.setSelected(false);
            viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.radio_normal, 0, 0, 0);
        }
        viewHolder.nameView.setText(departments.get(position).getName());
        return reuseableView;
    }
}
