/*
 * Lays out kinship choices as equal-width tags in a list view, reusing the symptom row layout and
 * marking each tag selected from its KinshipInfo flag. The tag width is computed once, from the
 * screen width, at construction.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.KinshipInfo;
import com.oblarel.dadyknows.util.ScreenUtils;

import java.util.List;

public class KinshipAdapter extends BaseAdapter {

    private Context context;
    private int itemWidth;

    private List<KinshipInfo> kinships;

    public KinshipAdapter(Context context, List<KinshipInfo> kinships) {
        this.context = context;
        this.kinships = kinships;

        int width = ScreenUtils.getScreenWidth(context);
        // Subtracts 56 dp twice from the screen width and splits the rest four ways, truncating;
        // e.g. 1080 px wide with 112 dp equal to 336 px gives (1080 - 336) / 4 = 186 px.
        this.itemWidth = (width - ScreenUtils.dpToPx(context, 56 * 2)) / 4;
    }

    /**
     * Swaps the list without notifying observers; a null list yields zero rows.
     */
    public void setData(List<KinshipInfo> kinships) {
        this.kinships = kinships;
    }

    @Override
    public int getCount() {
        return kinships != null ? kinships.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return kinships.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KinshipViewHolder holder;
        if (convertView == null) {
            holder = new KinshipViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.list_row_symptom, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.textview);
            ViewGroup.LayoutParams lp = holder.textView.getLayoutParams();
            // The width goes into the text view's existing layout params once, on inflation, and
            // recycled rows keep it.
            lp.width = itemWidth;
            convertView.setTag(holder);
        } else {
            holder = (KinshipViewHolder) convertView.getTag();
        }

        // Selection and text are set on every bind because a recycled row still shows the previous
        // item's state.
        holder.textView.setSelected(kinships.get(position).is_select());
        holder.textView.setText(kinships.get(position).getName());
        return convertView;
    }
}
