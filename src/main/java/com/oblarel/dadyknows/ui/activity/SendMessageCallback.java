/*
 * Reacts to the result of sending one chat message. On success the list jumps to the last item and
 * the message is inserted into the conversation. On error a toast is shown, and progress reports
 * are ignored.
 */
package com.oblarel.dadyknows.ui.activity;

import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

class SendMessageCallback implements EMCallBack {

    final ChatActivity activity;
    final EMMessage message;

    SendMessageCallback(ChatActivity activity,EMMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSuccess() {
        activity.messageList.refreshSelectLast();

        // The conversation is looked up again by id, and a null result is skipped rather than
        // created.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(activity.conversationId);
        if (conversation != null) {
            conversation.insertMessage(message);
        }
    }

    @Override
    public void onError(int code, String error) {
        Toast.makeText(activity.getBaseContext(), "onError", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgress(int progress, String status) {

    }
}
