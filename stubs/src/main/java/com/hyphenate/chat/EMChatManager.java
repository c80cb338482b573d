/*
 * Stand-in for the Hyphenate chat SDK (the served io.hyphenate:hyphenate-chat runs only on Android
 * devices, with its native libraries, and needs the chat server): the conversations of the logged-
 * in user, kept in memory per user. There is no chat server: a sent message is stored and, after
 * the time a delivery takes, reported sent on the main thread; receiveMessage is the other side's
 * delivery (a doctor's message), called by tests and runs.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** A new process: no conversations in memory and no listeners. */
    synchronized void clear() {
        conversationsByUser.clear();
        listeners.clear();
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized void loadAllConversations() {
        for (EMConversation conversation : getAllConversations().values()) {
            conversation.loadLatestPage();
        }
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        String user = client.getCurrentUser();
        Map<String, EMConversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            conversations = new HashMap<>();
            if (user != null) {
                conversationsByUser.put(user, conversations);
            }
        }
        return conversations;
    }

    /** Null when nothing was exchanged with that user yet. */
    public synchronized EMConversation getConversation(String id) {
        return getAllConversations().get(id);
    }

    private synchronized EMConversation conversationOf(EMMessage message) {
        Map<String, EMConversation> conversations = getAllConversations();
        EMConversation conversation = conversations.get(message.getUserName());
        if (conversation == null) {
            conversation = new EMConversation(message.getUserName());
            conversations.put(message.getUserName(), conversation);
        }
        return conversation;
    }

    /** Stores the message; its status callback hears of the success once the main thread runs. */
    public void sendMessage(final EMMessage message) {
        if (client.getCurrentUser() == null) {
            report(message, 201, "not logged in");
            return;
        }
        conversationOf(message).addMessage(message, false);
        report(message, 0, null);
    }

    /** How long a message takes to reach the chat service, as over a network. */
    private static final long DELIVERY_MILLIS = 200;

    private void report(final EMMessage message, final int code, final String error) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(DELIVERY_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
                // Callbacks arrive on the main thread here, while the SDK calls them on its own
                // worker thread.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        EMCallBack callback = message.getMessageStatusCallback();
                        if (callback == null) {
                            return;
                        }
                        if (code == 0) {
                            callback.onSuccess();
                        } else {
                            callback.onError(code, error);
                        }
                    }
                });
            }
        }).start();
    }

    /** Delivers a message of the other side to the logged-in user and tells the listeners. */
    public void receiveMessage(EMMessage message) {
        message.setTo(client.getCurrentUser());
        conversationOf(message).addMessage(message, true);
        List<EMMessage> messages = Collections.singletonList(message);
        // Listeners run on the caller's thread here; the SDK calls them on its own thread.
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(messages);
        }
    }
}
