/*
 * Stand-in for the Hyphenate chat SDK (the served io.hyphenate:hyphenate-chat runs only on Android
 * devices, with its native libraries, and needs the chat server): the messages exchanged with one
 * user. All messages are stored; the loaded page is the part that getAllMessages returns.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private static final int PAGE_SIZE = 20;
    private final String userName;
    private final List<EMMessage> messages = new ArrayList<>();
    private int firstLoaded;
    private int unread;

    EMConversation(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages.subList(firstLoaded, messages.size()));
    }

    public synchronized int getUnreadMsgCount() {
        return unread;
    }

    public synchronized void markAllMessagesAsRead() {
        unread = 0;
    }

    /** Loads up to pageSize stored messages older than startMsgId into the loaded page. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = indexOf(startMsgId);
        if (end < 0) {
            return new ArrayList<>();
        }
        int start = Math.max(0, end - pageSize);
        firstLoaded = Math.min(firstLoaded, start);
        return new ArrayList<>(messages.subList(start, end));
    }

    /** Stores a message; a message already stored under its id is replaced. */
    public synchronized boolean insertMessage(EMMessage message) {
        int index = indexOf(message.getMsgId());
        if (index >= 0) {
            messages.set(index, message);
        } else {
            messages.add(message);
        }
        return true;
    }

    synchronized void addMessage(EMMessage message, boolean unreadMessage) {
        insertMessage(message);
        if (unreadMessage) {
            unread++;
        }
    }

    /** Only the newest page counts as loaded, as after reading the store. */
    synchronized void loadLatestPage() {
        firstLoaded = Math.max(0, messages.size() - PAGE_SIZE);
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }
}
