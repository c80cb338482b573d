/*
 * Pull-to-refresh in the chat loads older messages from the local database and keeps the view at
 * the message that was previously on top.
 */
package com.oblarel.dadyknows.ui.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ChatActivity activity;

    ChatRefreshListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(activity.conversationId);
        if (conversation != null) {
            List<EMMessage> messages = conversation.getAllMessages();
            if ((messages != null) && (messages.size() > 0)) {
                // Loads up to 10 messages older than the first one currently loaded, keyed by its
                // message id.
                messages = conversation.loadMoreMsgFromDB(messages.get(0).getMsgId(), 10);
                if ((messages != null) && (messages.size() > 0)) {
                    // Seeking by the count loaded keeps the reader in place: with 10 loaded, the
                    // former first message sits at position 10.
                    activity.messageList.refreshSeekTo(messages.size());
                }
            }
        }
        // Runs on every path, including a missing conversation or nothing older to load, so the
        // spinner always stops.
        activity.refreshLayout.setRefreshing(false);
    }
}
