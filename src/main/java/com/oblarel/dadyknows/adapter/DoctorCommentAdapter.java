/*
 * Lists doctor comments, one comment_item row each, with the reviewer's masked name, the comment
 * date, a star level and the text. getView creates a DoctorCommentViewHolder the first time a row
 * is inflated and stores it in the row's tag. When the row is recycled, getView fetches the holder
 * from the tag, then sets every field from the comment at that position. setData only swaps the
 * list, so the view refreshes after the caller notifies the adapter.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.DoctorCommentInfo;
import com.oblarel.dadyknows.view.StarLevelCommentView;

import java.util.List;

public class DoctorCommentAdapter extends BaseAdapter {

    private Context context;

    private List<DoctorCommentInfo> comments;

    public DoctorCommentAdapter(Context context, List<DoctorCommentInfo> comments) {
        this.context = context;
        this.comments = comments;
    }

    public void setData(List<DoctorCommentInfo> comments) {
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return null != comments ? comments.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        DoctorCommentViewHolder holder = null;
        if (null == convertView) {
            holder = new DoctorCommentViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item, viewGroup, false);

            holder.usernameView = (TextView) convertView.findViewById(R.id.name);
            holder.dateView = (TextView) convertView.findViewById(R.id.timestamp);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            holder.starView = (StarLevelCommentView) convertView.findViewById(R.id.star_level_view);
            holder.divider = convertView.findViewById(R.id.divider);

            convertView.setTag(holder);
        } else {
            holder = (DoctorCommentViewHolder) convertView.getTag();
        }

        // 若是最后一条则不显示底部分割线
        if (i == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            // Resetting to visible matters because a recycled row may have been the last row
            // before.
            holder.divider.setVisibility(View.VISIBLE);
        }

        String username = comments.get(i).getUsername();
        // Only the first character is kept, followed by "*"; "Alice" shows as "A*". An empty name
        // shows nothing.
        if (!TextUtils.isEmpty(username) && username.length() > 0) {
            username = username.substring(0, 1);
            holder.usernameView.setText(username + "*");
        } else {
            holder.usernameView.setText("");
        }

        // 设置点评时间
        String createdAt = DateFormat.format("yyyy-MM-dd", comments.get(i).getCreated_at() * 1000L).toString();
        holder.dateView.setText(createdAt);
        holder.starView.setStarLevel(comments.get(i).getStarnum());
        holder.contentView.setText(comments.get(i).getContent());
        holder.starView.setFocusableInTouchMode(false);
        return convertView;
    }

}
