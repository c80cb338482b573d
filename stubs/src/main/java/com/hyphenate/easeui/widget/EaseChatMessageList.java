/*
 * Stand-in for EaseUI, the Hyphenate chat UI kit (the served io.hyphenate:ease-im-kit has another
 * API and rests on the native chat SDK): the messages of one conversation in a list under a pull-
 * to-refresh layout. Text messages show their text, other messages their file name; a row provider
 * may draw a message with its own row.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one conversation's messages in a ListView inside a SwipeRefreshLayout; init binds the
 * adapter, and each reload reads the conversation from the chat client and marks it read. Unlike
 * EaseUI, this stub ignores chatType, draws no avatars or timestamps, and has no built-in image,
 * voice or location rows, so its default text row only ever calls onBubbleClick on the listener.
 */
public class EaseChatMessageList extends FrameLayout {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ListView listView;
    private final MessageAdapter adapter = new MessageAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String toChatUsername;
    private EaseCustomChatRowProvider rowProvider;
    private MessageListItemClickListener itemClickListener;

    public interface MessageListItemClickListener {
        void onResendClick(EMMessage message);

        /** True when the click was handled. */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        swipeRefreshLayout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** chatType 1 is a chat with one user. */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider rowProvider) {
        this.toChatUsername = toChatUsername;
        this.rowProvider = rowProvider;
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        listView.setAdapter(adapter);
        adapter.reload();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public ListView getListView() {
        return listView;
    }

    /** Reloads the messages and shows the newest; callable from any thread. */
    public void refreshSelectLast() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.reload();
                listView.setSelection(adapter.getCount() - 1);
            }
        });
    }

    /** Reloads the messages and shows the one at position; callable from any thread. */
    public void refreshSeekTo(final int position) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.reload();
                listView.setSelection(position);
            }
        });
    }

    private class MessageAdapter extends BaseAdapter {
        private List<EMMessage> messages = new ArrayList<>();

        void reload() {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
            messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
            if (conversation != null) {
                conversation.markAllMessagesAsRead();
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1 + (rowProvider == null ? 0 : rowProvider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            return rowProvider == null ? 0 : rowProvider.getCustomChatRowType(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRow row = rowProvider == null ? null : rowProvider.getCustomChatRow(message, position, this);
            if (row != null) {
                row.setUpView(message, position, itemClickListener);
                return row;
            }
            TextView textView = new TextView(getContext());
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
            // A body that is neither text nor file, such as a location, leaves this row blank,
            // where EaseUI draws a dedicated row for it.
            if (message.getBody() instanceof EMTextMessageBody) {
                textView.setText(EaseSmileUtils.getSmiledText(getContext(), ((EMTextMessageBody) message.getBody()).getMessage()));
            } else if (message.getBody() instanceof EMFileMessageBody) {
                textView.setText(((EMFileMessageBody) message.getBody()).getFileName());
            }
            final EMMessage clicked = message;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleClick(clicked);
                    }
                }
            });
            return textView;
        }
    }
}
