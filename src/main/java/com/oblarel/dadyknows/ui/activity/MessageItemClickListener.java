package com.oblarel.dadyknows.ui.activity;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;

/**
 * Clicks on the chat's messages: the chat screen adds nothing to what the rows do themselves.
 */
class MessageItemClickListener implements EaseChatMessageList.MessageListItemClickListener {
    final ChatActivity activity;

    MessageItemClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResendClick(EMMessage message) {
    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onBubbleLongClick(EMMessage message) {
    }

    @Override
    public void onUserAvatarClick(String username) {
    }

    @Override
    public void onUserAvatarLongClick(String username) {
    }
}
