/*
 * RecyclerView adapter that lists symptom attributes, each as a name with its chosen detail, or
 * with a hint when no detail is set. Each bound row stores its position in the item view's tag.
 * SymptomAttrsViewHolder reads that tag on click and passes it to the clickListener set here.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.listener.ItemClickListener;
import com.oblarel.dadyknows.model.SymptomAttrs;

import java.util.List;

public class SymptomAttrsRecyclerAdapter extends RecyclerView.Adapter {

    ItemClickListener clickListener;

    private Context context;
    private List<SymptomAttrs> attrs;

    public SymptomAttrsRecyclerAdapter(Context context, List<SymptomAttrs> attrs) {
        this.context = context;
        this.attrs = attrs;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (attrs != null) ? attrs.size() : 0;
    }

    @Override
    public SymptomAttrsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // The raw Adapter type lets this return the concrete holder; the actual creation is done
         // in createHolder.
         return createHolder(parent, viewType);
    }

    public SymptomAttrsViewHolder createHolder(ViewGroup parent, int viewType) {
        SymptomAttrsViewHolder holder = null;
        View view = LayoutInflater.from(context).inflate(R.layout.symptom_attrs_recycler_item, parent, false);
        holder = new SymptomAttrsViewHolder(this, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders come only from createHolder, so this cast always succeeds.
        bindHolder((SymptomAttrsViewHolder) holder, position);
    }

    public void bindHolder(SymptomAttrsViewHolder holder, int position) {
        // The tag is rewritten on each bind, so clicks report the position the row was last bound
        // to.
        holder.itemView.setTag(position);
        holder.nameView.setText(attrs.get(position).getAttr_name());

        String text = attrs.get(position).getAttr_detail();
        if (!TextUtils.isEmpty(text)) {
            holder.valueView.setText(text);
        } else {
            // The text is cleared first so that a recycled row does not show the previous row's
            // detail instead of the hint.
            holder.valueView.setText("");
            holder.valueView.setHint("请选择");
        }
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 更新数据
     * @param attrs
     */
    public void setData(List<SymptomAttrs> attrs) {
        // Does not refresh the view; the caller must notify the adapter after swapping the list.
        this.attrs = attrs;
    }

}
