/*
 * Orders pairs of a timestamp and a chat conversation newest first, so a sorted list starts with
 * the most recent conversation.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.util.Pair;

import com.hyphenate.chat.EMConversation;

import java.util.Comparator;

class ConversationComparator implements Comparator {

    ConversationComparator(MessageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * For times 100 and 200 it returns 1, which puts the later 200 entry before the 100 one; equal
     * times give 0.
     */
    public int compareByTime(Pair<Long, EMConversation> key1, Pair<Long, EMConversation> key2) {
        long key1Time = key1.first;
        long key2Time = key2.first;

        if (key1Time == key2Time)
            return 0;

        return key2Time > key1Time ? 1 : -1;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareByTime((Pair) obj1, (Pair) obj2);
    }

    final MessageFragment fragment;
}
