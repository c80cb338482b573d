/*
 * Adds one custom chat row kind for the chat screen. Received text messages whose Evaluation
 * attribute is 1 get type 1 and are drawn with ChatRowEvaluate. Every other message gets type 0
 * and no custom row.
 */
package com.oblarel.dadyknows.ui.activity;

import android.widget.BaseAdapter;

import com.oblarel.dadyknows.view.ChatRowEvaluate;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

class EvaluateChatRowProvider implements EaseCustomChatRowProvider {

    final ChatActivity activity;

    EvaluateChatRowProvider(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCustomChatRowTypeCount() {
        return 1;
    }

    @Override
    public int getCustomChatRowType(EMMessage message) {
        // This test and the one in getCustomChatRow must stay the same, or a message counted as
        // type 1 would get no custom row. A missing Evaluation attribute reads as 0.
        if (message.getType() == EMMessage.Type.TXT && message.direct() == EMMessage.Direct.RECEIVE && message.getIntAttribute("Evaluation", 0) == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
        if (message.getType() == EMMessage.Type.TXT && message.direct() == EMMessage.Direct.RECEIVE) {
            int evaluation = message.getIntAttribute("Evaluation", 0);
            if (evaluation == 1) {
                return new ChatRowEvaluate(activity, message, position, adapter);
            }
        }
        return null;
    }
}
