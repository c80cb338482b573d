/*
 * Lists a doctor's services as choice_item_choice rows, each showing the service type, the word
 * value and a price prefixed with ￥. The selected row shows an up arrow and every other row a down
 * arrow. onCreateViewHolder wraps each row in a ChoiceViewHolder, and bindViewHolder fills it from
 * the DoctorServeInfo at that position. setSelectedPosition and setServes only update fields, so
 * arrows and rows change after the caller notifies the adapter.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.listener.ItemClickListener;
import com.oblarel.dadyknows.model.DoctorServeInfo;

import java.util.List;

public class DoctorServeAdapter extends RecyclerView.Adapter {

    private Context context;

    List<DoctorServeInfo> serves;
    /**
     * -1 selects no row, so every row starts with the down arrow.
     */
    private int selectedPosition = -1; // 选中的位置

    /**
     * Package-visible; this class only stores it.
     */
    ItemClickListener listener;

    public DoctorServeAdapter(Context context, List<DoctorServeInfo> serves) {
        this.context = context;
        this.serves = serves;
    }

    @Override
    public int getItemCount() {
        return null != serves ? serves.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChoiceViewHolder(parent, viewType);
    }

    public ChoiceViewHolder createChoiceViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.choice_item_choice, parent, false);
        return new ChoiceViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ChoiceViewHolder) holder, position);
    }

    public void bindViewHolder(ChoiceViewHolder holder, int position) {

        // 选中之后的箭头方向发生变化
        if (selectedPosition == position) {
            // The arrow goes in the right compound-drawable slot, and 0 leaves each of the other
            // slots empty.
            holder.descView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.up_arrow_hight, 0);
        } else {
            holder.descView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.down_arrow_hight, 0);
        }

        holder.titleView.setText(serves.get(position).getServe_type());
        holder.countView.setText(serves.get(position).getWord());
        holder.descView.setText("￥" + serves.get(position).getMoney());

        // 隐藏底部分割线
        if (position == getItemCount() - 1) {
            // INVISIBLE rather than GONE keeps checkView's space in the last row.
            holder.checkView.setVisibility(View.INVISIBLE);
        } else {
            holder.checkView.setVisibility(View.VISIBLE);
        }

        // 设置项目标记
        holder.itemView.setTag(position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setServes(List<DoctorServeInfo> serves) {
        this.serves = serves;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

}
