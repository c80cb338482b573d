/*
 * Lays out symptoms as equal-width tags in a list view, marking each tag selected from its
 * SymptomInfo flag. The tag width is computed once, from the screen width, at construction.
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

public class SymptomTagAdapter extends BaseAdapter {

    private Context context;
    private int itemWidth;

    private List<SymptomInfo> symptoms;

    public SymptomTagAdapter(Context context, List<SymptomInfo> symptoms) {
        this.context = context;
        this.symptoms = symptoms;

        int width = ScreenUtils.getScreenWidth(context);
        // Subtracts 56 dp twice from the screen width and splits the rest four ways, truncating;
        // e.g. 720 px wide with 112 dp equal to 224 px gives (720 - 224) / 4 = 124 px.
        this.itemWidth = (width - ScreenUtils.dpToPx(context, 56 * 2)) / 4;
    }

    /**
     * Swaps the list without notifying observers; a null list yields zero rows.
     */
    public void setData(List<SymptomInfo> symptoms) {
        this.symptoms = symptoms;
    }

    @Override
    public int getCount() {
        return symptoms != null ? symptoms.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return symptoms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SymptomTagViewHolder holder;
        if (convertView == null) {
            holder = new SymptomTagViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.list_row_symptom, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.textview);
            ViewGroup.LayoutParams lp = holder.nameView.getLayoutParams();
            // The width goes into the text view's existing layout params once, on inflation, and
            // recycled rows keep it.
            lp.width = itemWidth;
            convertView.setTag(holder);
        } else {
            holder = (SymptomTagViewHolder) convertView.getTag();
        }

        // Selection and text are set on every bind because a recycled row still shows the previous
        // symptom's state.
        holder.nameView.setSelected(symptoms.get(position).is_select());
        holder.nameView.setText(symptoms.get(position).getName());
        return convertView;
    }
}
