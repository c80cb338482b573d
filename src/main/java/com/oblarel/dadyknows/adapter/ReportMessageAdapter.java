/*
 * Lists report messages as report_message_item rows, each with content, a date, a jump-page name
 * and, when the message allows it, an operate area. Read state drives both the row's view type and
 * whether the text is bold. The type given to the constructor applies to the whole adapter and
 * decides which click listener the operate area gets. getView builds or reuses a
 * ReportMessageViewHolder through the row's tag.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.MessageInfo;

import java.util.List;

public class ReportMessageAdapter extends BaseAdapter {

    Context context;

    /**
     * A value of 1 or 2 picks the operate-area listener, and any other value sets none.
     */
    private int type;

    private List<MessageInfo> messages;

    public ReportMessageAdapter(Context context, List<MessageInfo> messages, int type) {
        this.context = context;
        this.messages = messages;
        this.type = type;
    }

    public void setData(List<MessageInfo> messages) {
        this.messages = messages;
    }

    /**
     * A null list gives false; otherwise the result is true only when is_read is exactly 1.
     */
    public boolean isRead(int position) {
        return null != messages ? messages.get(position).getIs_read() == 1 : false;
    }

    @Override
    public int getCount() {
        return null != messages ? messages.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * is_read is returned as the view type, so with two types it must be 0 or 1; unread and read
     * rows are then recycled separately.
     */
    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getIs_read();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ReportMessageViewHolder holder = null;
        if (null == convertView) {
            holder = new ReportMessageViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.report_message_item, viewGroup, false);

            holder.divider = convertView.findViewById(R.id.divider);
            holder.jumpPageView = (TextView) convertView.findViewById(R.id.jump_page);
            holder.dateView = (TextView) convertView.findViewById(R.id.date);
            holder.contentView = (TextView) convertView.findViewById(R.id.message);
            holder.operateView = (RelativeLayout) convertView.findViewById(R.id.operate_layout);

            convertView.setTag(holder);
        } else {
            holder = (ReportMessageViewHolder) convertView.getTag();
        }

        // 设置操作按钮显示内容
        if (messages.get(i).getIs_operate() == 1) { // 显示
            holder.operateView.setVisibility(View.VISIBLE);
            // Each bind creates a new listener, and both listener classes open
            // FollowUpReportActivity.
            if (type == 1) {
                // 跳转到随访报告页面
                holder.operateView.setOnClickListener(new ReportTypeOneClickListener(this));
            } else if (type == 2) {
                // 跳转到随访报告页面
                holder.operateView.setOnClickListener(new ReportTypeTwoClickListener(this));
            }

        }  else if (messages.get(i).getIs_operate() == 0) { // 隐藏
            holder.operateView.setVisibility(View.GONE);
        }

        // Values other than 0 and 1 leave the font as the recycled row had it, and likewise
        // is_operate values other than 0 and 1 leave the operate area unchanged.
        if (messages.get(i).getIs_read() == 0) { // 未读
            holder.contentView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (messages.get(i).getIs_read() == 1) { // 已读
            holder.contentView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // 设置消息内容
        holder.contentView.setText(messages.get(i).getContent());
        // createtime is in seconds, hence the factor 1000 before DateFormat renders it as
        // yyyy-MM-dd.
        holder.dateView.setText(DateFormat.format("yyyy-MM-dd", messages.get(i).getCreatetime() * 1000L).toString());
        holder.jumpPageView.setText(messages.get(i).getJump_page_name());
        return convertView;
    }

}
