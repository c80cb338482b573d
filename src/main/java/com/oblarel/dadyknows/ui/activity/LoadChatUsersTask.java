/*
 * Builds the two chat participants from the local doctor table: the conversation partner by
 * doctorId and the signed-in user by the session id. It then hands them to the UI thread through
 * UpdateChatUsersTask.
 */
package com.oblarel.dadyknows.ui.activity;

import com.oblarel.dadyknows.database.DoctorDao;
import com.oblarel.dadyknows.model.DoctorInfo;
import com.oblarel.dadyknows.session.Session;
import com.hyphenate.easeui.domain.EaseUser;

class LoadChatUsersTask implements Runnable {

    final ChatActivity activity;

    LoadChatUsersTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DoctorDao doctorDao = new DoctorDao(activity.getBaseContext());
        DoctorInfo doctor = doctorDao.queryDoctor(activity.doctorId);

        // The partner's EaseUser is named by conversationId, matching the key UpdateChatUsersTask
        // stores it under. A missing doctor row leaves a user with only that id and no nick or
        // avatar.
        final EaseUser doctorUser = new EaseUser(activity.conversationId);
        if (doctor != null) {
            doctorUser.setNick(doctor.getDoctor_name());
            doctorUser.setAvatar(doctor.getFace());
        }

        String userId = "" + Session.currentUser.getId();

        DoctorInfo userProfile = doctorDao.queryDoctor(userId);
        final EaseUser user = new EaseUser(userId);
        if (userProfile != null) {
            user.setNick(userProfile.getDoctor_name());
            user.setAvatar(userProfile.getFace());
        }

        // runOnUiThread runs the update at once if already on the UI thread, and otherwise queues
        // it there.
        activity.runOnUiThread(new UpdateChatUsersTask(this, doctorUser, userId, user));
    }
}
