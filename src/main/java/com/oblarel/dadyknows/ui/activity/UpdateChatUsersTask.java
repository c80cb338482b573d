package com.oblarel.dadyknows.ui.activity;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;

class UpdateChatUsersTask implements Runnable {

    final LoadChatUsersTask outer;
    final EaseUser user;
    final String userId;
    final EaseUser otherUser;

    UpdateChatUsersTask(LoadChatUsersTask outer, EaseUser user, String userId, EaseUser otherUser) {
        this.outer = outer;
        this.user = user;
        this.userId = userId;
        this.otherUser = otherUser;
    }

    @Override
    public void run() {
        this.outer.activity.userProfiles = new HashMap<>();
        this.outer.activity.userProfiles.put(this.outer.activity.conversationId, this.user);
        this.outer.activity.userProfiles.put(this.userId, this.otherUser);

        this.outer.activity.initMessageList();
        this.outer.activity.initInputMenu();
    }
}
