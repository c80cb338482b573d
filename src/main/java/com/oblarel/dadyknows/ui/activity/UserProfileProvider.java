/*
 * Supplies EaseUI with chat user profiles from ChatActivity.userProfiles.
 */
package com.oblarel.dadyknows.ui.activity;

import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

class UserProfileProvider implements EaseUI.EaseUserProfileProvider {

    final ChatActivity activity;

    UserProfileProvider(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public EaseUser getUser(String username) {
        // Unknown names give null. userProfiles stays null until UpdateChatUsersTask creates it.
        return activity.userProfiles.get(username);
    }
}
