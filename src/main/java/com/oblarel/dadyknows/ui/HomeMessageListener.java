/*
 * Registered by HomeActivity as the chat message listener, but every callback has an empty body.
 * Incoming messages, commands, read and delivery acknowledgements and message changes are all
 * received and ignored here.
 */
package com.oblarel.dadyknows.ui;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

class HomeMessageListener implements EMMessageListener {
    final HomeActivity activity;

    HomeMessageListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
