/*
 * Chat message listener for MessageFragment. Only newly received messages cause work, by asking
 * the fragment to reload its unread count. Command messages, read and delivery receipts, and
 * message changes are only logged. Every log line uses the tag HomeActivity rather than this
 * class's name.
 */
package com.oblarel.dadyknows.ui.fragment;

import com.oblarel.dadyknows.util.LogUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

class MessageListener implements EMMessageListener {
     final MessageFragment fragment;

    MessageListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        LogUtils.log("HomeActivity", "收到消息");
        this.fragment.loadUnreadCount();
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        LogUtils.log("HomeActivity", "收到透传消息");
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
        LogUtils.log("HomeActivity", "收到已读回执");
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
        LogUtils.log("HomeActivity", "收到已送达回执");
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        LogUtils.log("HomeActivity", "消息状态变动");
    }
}
