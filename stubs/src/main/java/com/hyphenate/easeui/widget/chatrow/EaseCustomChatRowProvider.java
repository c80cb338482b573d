/*
 * Stand-in for EaseUI, the Hyphenate chat UI kit (the served io.hyphenate:ease-im-kit has another
 * API and rests on the native chat SDK): lets the app draw some messages with its own rows.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

public interface EaseCustomChatRowProvider {
    int getCustomChatRowTypeCount();

    /** 0 for a message that the default rows draw. */
    int getCustomChatRowType(EMMessage message);

    /** Null for a message that the default rows draw. */
    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
