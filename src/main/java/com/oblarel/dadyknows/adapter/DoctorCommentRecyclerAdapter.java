/*
 * Feeds doctor comments to a RecyclerView, capped by limit. onCreateViewHolder and
 * onBindViewHolder delegate to inflateViewHolder and bindViewHolder. Each row is filled with a
 * masked user name, a date, a star level and the comment text, and the divider under the last
 * visible row is hidden.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.DoctorCommentInfo;

import java.util.List;

public class DoctorCommentRecyclerAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<DoctorCommentInfo> comments;
    /**
     * Starts at 0, and getItemCount returns limit whenever it is below the list size. No rows show
     * until setLimit is given a positive value. Example: 8 comments with limit 5 show 5, and limit
     * 20 shows 8.
     */
    private int limit;

    public DoctorCommentRecyclerAdapter(Context context, List<DoctorCommentInfo> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        return comments != null ? (limit >= comments.size() ? comments.size() : limit) : 0;
    }

    @Override
    public DoctorCommentRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((DoctorCommentRecyclerViewHolder) viewHolder, position);
    }

    public DoctorCommentRecyclerViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.doctor_comment_item_2, viewGroup, false);
        DoctorCommentRecyclerViewHolder viewHolder = new DoctorCommentRecyclerViewHolder(this, view);
        return viewHolder;
    }

    public void bindViewHolder(DoctorCommentRecyclerViewHolder viewHolder, int position) {
        // Compares against getItemCount rather than the list size, so when a cap applies, the last
        // shown row loses its divider, not the last comment.
        if(position == getItemCount() - 1) {
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        String username = comments.get(position).getUsername();
        // Only the first character of the name is shown, followed by *. An empty name shows
        // nothing.
        if (!TextUtils.isEmpty(username) && username.length() > 0) {
            String firstWord = username.substring(0, 1);
            viewHolder.usernameView.setText(firstWord + "*");
        } else {
            viewHolder.usernameView.setText("");
        }
        // created_at is treated as seconds and multiplied by 1000 to give the milliseconds
        // DateFormat expects. The long literal keeps the product in long arithmetic. Example:
        // 86400 seconds becomes 86400000 ms.
        String commentTime = DateFormat.format("yyyy-MM-dd", comments.get(position).getCreated_at() * 1000L).toString();
        viewHolder.dateView.setText(commentTime);
        viewHolder.ratingBar.setStarLevel(comments.get(position).getStarnum());
        viewHolder.contentView.setText(comments.get(position).getContent());
        // Stops the star view from taking focus in touch mode, so the row shows it for display
        // only.
        viewHolder.ratingBar.setFocusableInTouchMode(false);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Swaps the list reference only; the caller must notify the RecyclerView.
     */
    public void setComments(List<DoctorCommentInfo> comments) {
        this.comments = comments;
    }
}
