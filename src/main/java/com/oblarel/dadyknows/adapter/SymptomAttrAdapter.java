/*
 * Shows a list of symptom attribute options, each a title with a check icon whose text colour and
 * image follow the item's isSelected flag. Each row view keeps its holder as a tag, so recycled
 * rows reuse the text and icon lookups. Selection is read from each item's own flag on every bind.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.SymptomAttrInfo;

import java.util.List;

/**
 * 症状选择适配器
 */
public class SymptomAttrAdapter extends BaseAdapter {

    private int selectedPosition = -1;

    private Context context;
    private List<SymptomAttrInfo> items;

    public SymptomAttrAdapter(Context context, List<SymptomAttrInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return items != null ? items.size() : 0;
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
        SymptomAttrViewHolder holder;
        if (convertView == null) {
            holder = new SymptomAttrViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.symptom_attr_item, parent, false);
            holder.textView = convertView.findViewById(R.id.item_text);
            holder.iconView = convertView.findViewById(R.id.item_icon);
            convertView.setTag(holder);
        } else {
            holder = (SymptomAttrViewHolder) convertView.getTag();
        }

        // Both branches set the colour and the icon, so a recycled row never keeps the previous
        // row's look.
        if (items.get(position).isSelected()) {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.attr_item_selected));
            holder.iconView.setImageResource(R.drawable.ic_check);
        } else {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.attr_item_unselected));
            holder.iconView.setImageResource(R.drawable.check_bg);
        }

        holder.textView.setText(items.get(position).getExt_title());
        return convertView;
    }
}
