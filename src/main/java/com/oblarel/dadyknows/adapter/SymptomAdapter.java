/*
 * Lays out symptoms as fixed-size text cells, three per row, and keeps at most one of them marked
 * selected. setSelectedPosition flips the is_select flag on the new item and the previous one,
 * then refreshes. getView shows that flag through the text view's selected state, and setData
 * swaps the list and forgets the selection.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.SymptomInfo;
import com.oblarel.dadyknows.util.ScreenUtils;

import java.util.List;

/**
 * 症状Adapter
 */

public class SymptomAdapter extends BaseAdapter {

    // 当前选择的条目
    private int selectedPosition = -1;

    // 条目的宽高
    private int itemWidth;
    private int itemHeight;

    private Context context;
    private List<SymptomInfo> items;

    public SymptomAdapter(Context context, List<SymptomInfo> items) {
        this.context = context;
        this.items = items;

        // 根据屏幕宽度计算Item大小
        // 一行3列, 左右边距40dp
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int dp80 = ScreenUtils.dpToPx(context, 80.0F);

        // Example: on a 1080-pixel screen where 80dp is 240 pixels, the width is (1080 - 240) / 3
        // = 280 and the height is 140.
        itemWidth = (screenWidth - dp80) / 3;
        itemHeight = (int) (itemWidth * 0.5);
    }

    /**
     * 选择条目
     * @param position 索引
     */
    public void setSelectedPosition(int position) {
        // Positions at or above the list size are ignored, and the selection and flags stay as
        // they were.
        if (items != null && items.size() > position) {
            items.get(position).setIs_select(true);
            // The old item is cleared only when a different one is chosen, so selecting the same
            // position twice leaves it selected.
            if (selectedPosition != -1 && selectedPosition != position) {
                items.get(selectedPosition).setIs_select(false);
            }

            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * 更新数据
     * @param items 新数据
     */
    public void setData(List<SymptomInfo> items) {
        // Does not call notifyDataSetChanged; the caller must refresh. The old index does not
        // belong to the new list.
        this.items = items;
        selectedPosition = -1;
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SymptomViewHolder holder;
        if (convertView == null) {
            holder = new SymptomViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.symptom_item, parent, false);
            holder.nameView = convertView.findViewById(R.id.symptom_item_name);
            // The size is set once, at inflation; recycled views keep it, so it never changes per
            // row.
            holder.nameView.getLayoutParams().width = itemWidth;
            holder.nameView.getLayoutParams().height = itemHeight;
            convertView.setTag(holder);
        } else {
            holder = (SymptomViewHolder) convertView.getTag();
        }

        // The selected state is set on every bind, so a recycled cell never keeps another row's
        // state.
        holder.nameView.setSelected(items.get(position).is_select());
        holder.nameView.setText(items.get(position).getName());
        return convertView;
    }
}
