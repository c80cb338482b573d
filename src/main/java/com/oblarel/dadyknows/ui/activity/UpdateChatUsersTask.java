/*
 * Runs on the UI thread with the two users built by LoadChatUsersTask. It stores them in
 * ChatActivity.userProfiles, then sets up the message list and input menu.
 */
package com.oblarel.dadyknows.ui.activity;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;

class UpdateChatUsersTask implements Runnable {

    final LoadChatUsersTask outer;
    final EaseUser doctorUser;
    final String userId;
    final EaseUser user;

    UpdateChatUsersTask(LoadChatUsersTask outer, EaseUser doctorUser, String userId, EaseUser user) {
        this.outer = outer;
        this.doctorUser = doctorUser;
        this.userId = userId;
        this.user = user;
    }

    @Override
    public void run() {
        // A new map replaces any earlier one. The partner is keyed by conversationId and the
        // signed-in user by userId.
        this.outer.activity.userProfiles = new HashMap<>();
        this.outer.activity.userProfiles.put(this.outer.activity.conversationId, this.doctorUser);
        this.outer.activity.userProfiles.put(this.userId, this.user);

        // Profiles are stored first, so UserProfileProvider lookups made from here on find both
        // users.
        this.outer.activity.initMessageList();
        this.outer.activity.initInputMenu();
    }
}
