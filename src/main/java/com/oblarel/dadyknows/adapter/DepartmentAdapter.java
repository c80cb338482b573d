/*
 * Shows DepartmentInfo names in fixed-width text rows, optionally cut to the first maxCount
 * entries, with one row marked selected. The constructor works out the row width once from the
 * screen width. getCount applies the cap, and getView inflates or reuses a row, then sets its
 * width, selected state and text. The setters only replace fields, so the list redraws only after
 * the caller notifies the adapter.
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
import com.oblarel.dadyknows.util.ScreenUtils;

import java.util.List;

public class DepartmentAdapter extends BaseAdapter {

    private Context context;

    private List<DepartmentInfo> departments = null;

    private int itemWidth;

    private int maxCount;

    /**
     * -1 matches no row, because positions start at 0.
     */
    private int selectedPosition = -1; // 选中的位置

    public DepartmentAdapter(Context context, List<DepartmentInfo> departments) {
        this.context = context;
        this.departments = departments;

        int screenWidth = ScreenUtils.getScreenWidth(context);
        int paddingLeftAndRight = ScreenUtils.dpToPx(context, 55.0F);
        // Half of the screen width left after 55dp of padding. For example, 1080px at density 3
        // gives 55dp = 165px, and (1080 - 165) / 2 = 457px after integer division.
        itemWidth = (screenWidth - paddingLeftAndRight) / 2;

    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setData(List<DepartmentInfo> departments) {
        this.departments = departments;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // maxCount 0 means no cap. With 10 departments, maxCount 6 gives 6 and maxCount 12 gives
        // 10; a null list gives 0.
        return null != departments ? ((maxCount == 0 || maxCount >= departments.size()) ?
                departments.size() : maxCount) : 0;
    }

    @Override
    public Object getItem(int i) {
        return departments.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TextHolder holder = null;
        if (null == convertView) {
            holder = new TextHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.departement_item, viewGroup, false);
            holder.textView = (TextView) convertView.findViewById(R.id.field_name);
            // The width is set only when the row is inflated, because a recycled row already
            // carries it.
            holder.textView.getLayoutParams().width = itemWidth;

            convertView.setTag(holder);
        } else {
            holder = (TextHolder) convertView.getTag();
        }

        // Both branches are needed because a recycled row keeps the selected state of the position
        // it showed before.
        if (selectedPosition == i) {
            holder.textView.setSelected(true);
        } else  {
            holder.textView.setSelected(false);
        }

        // 设置科室名称
        holder.textView.setText(departments.get(i).getName());
        return convertView;
    }

}
