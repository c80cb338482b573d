/*
 * Shows a conversation list in which each message_item row has a round avatar, the content with
 * emoji rendered by EaseSmileUtils, a short date label, an unread badge and a name. getView builds
 * or reuses a MessageViewHolder through the row's tag, then fills every view from the MessageInfo
 * at that position. formatDate turns the stored time into 今天, 昨天 or a month-day label. setMessages
 * only swaps the list, so the list refreshes after the caller notifies the adapter.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.MessageInfo;
import com.oblarel.dadyknows.view.CircleTransform;
import com.hyphenate.easeui.utils.EaseSmileUtils;

import java.util.Calendar;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private Context context;

    private List<MessageInfo> messages;

    public MessageAdapter(Context context, List<MessageInfo> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * Takes milliseconds, and a zero or negative value means now. A day word needs the same year
     * and month as today. On 15 March, 15 March gives 今天 (today), 14 March gives 昨天 (yesterday)
     * and 3 March gives 3月3日, while 28 February gives 2月28日 even when it was yesterday. Any
     * exception yields an empty string.
     */
    private String formatDate(long createTime) {
        try {
            Calendar oneCalendar = Calendar.getInstance();
            oneCalendar.setTimeInMillis(createTime <= 0 ? System.currentTimeMillis() : createTime);

            int oneYear = oneCalendar.get(Calendar.YEAR);
            int oneMonth = oneCalendar.get(Calendar.MONTH) + 1;
            int oneDay = oneCalendar.get(Calendar.DAY_OF_MONTH);

            Calendar twoCalendar = Calendar.getInstance();
            twoCalendar.setTimeInMillis(System.currentTimeMillis());

            int twoYear = twoCalendar.get(Calendar.YEAR);
            int twoMonth = twoCalendar.get(Calendar.MONTH) + 1;
            int twoDay = twoCalendar.get(Calendar.DAY_OF_MONTH);

            if (twoYear == oneYear && twoMonth == oneMonth) {
                // Difference in day of month: a later day this month gives a negative value and
                // falls through to the month-day label.
                int week = twoDay - oneDay;
                if (week == 1) {
                    // 昨天
                    return "昨天";
                } else if (week == 0) {
                    // 今天
                    return "今天";
                } else {
                    return (oneMonth + "月" + oneDay + "日");
                }
            } else {
                return (oneMonth + "月" + oneDay + "日");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public void setMessages(List<MessageInfo> messages) {
        this.messages = messages;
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

    /**
     * These return BaseAdapter's defaults, a single view type 0 for every row, so any recycled row
     * can take any position.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        MessageViewHolder holder = null;
        if (null == convertView) {
            holder = new MessageViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.message_item, viewGroup, false);

            holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.unreadBadge = (TextView) convertView.findViewById(R.id.unread_msg_number);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.timeView = (TextView) convertView.findViewById(R.id.timestamp);
            holder.contentView = (TextView) convertView.findViewById(R.id.message);

            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        // 设置头像
        String avatar = messages.get(i).getAvatar();
        // The default head image is decoded and circle-cropped on every getView call, and it
        // serves as both placeholder and error image.
        BitmapDrawable defaultDrawable = new BitmapDrawable(context.getResources(),
                CircleTransform.circleCrop(Glide.get(context).getBitmapPool(),
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_default_head_47)));
        // Empty values and values containing http go to Glide as strings. Any other value is
        // parsed with Integer.valueOf and loaded as a resource id, so it must be numeric or
        // NumberFormatException is thrown.
        Glide.with(context).
                load((TextUtils.isEmpty(avatar) || avatar.contains("http")) ? avatar : Integer.valueOf(avatar)).
                transform(new CircleTransform(context)).
                diskCacheStrategy(DiskCacheStrategy.ALL).error(defaultDrawable).
                placeholder(defaultDrawable).
                into(holder.avatarView);

        // 设置内容
        Spannable span = EaseSmileUtils.getSmiledText(context, messages.get(i).getContent());
        holder.contentView.setText(span);

        // 设置时间
        holder.timeView.setText(formatDate(messages.get(i).getCreatetime() * 1000L));

        // 设置未读消息数
        int unreadMsgCount = messages.get(i).getUnreadMsgCount();
        // A negative count matches neither branch, so the badge stays as the recycled row had it.
        if (unreadMsgCount == 0) {
            holder.unreadBadge.setVisibility(View.GONE);
        } else if (unreadMsgCount > 0) {
            holder.unreadBadge.setVisibility(View.VISIBLE);
            holder.unreadBadge.setText(String.valueOf(unreadMsgCount));
        }

        // 设置名称
        holder.nameView.setText(messages.get(i).getName());

        return convertView;
    }

}
