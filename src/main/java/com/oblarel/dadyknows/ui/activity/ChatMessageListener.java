/*
 * Reacts to incoming chat messages for ChatActivity. It signals a new message and refreshes the
 * list, then, if the newest message was received in the open conversation, reads the sender's
 * avatar, nickname and evaluation flag from the message attributes. The avatar and nickname are
 * saved through DoctorDao and, when the save returns non-null, copied into the cached profile for
 * that conversation. The other listener callbacks do nothing.
 */
package com.oblarel.dadyknows.ui.activity;

import android.text.TextUtils;

import com.oblarel.dadyknows.database.DoctorDao;
import com.oblarel.dadyknows.util.ScreenUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

class ChatMessageListener implements EMMessageListener {

    final ChatActivity activity;

    ChatMessageListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        ScreenUtils.notifyNewMessage(activity.getBaseContext());
        activity.messageList.refreshSelectLast();
        //收到消息
        EMMessage msg = messages.get(messages.size() - 1);
        //判断当前在哪个会话里查看
        if (TextUtils.equals(msg.getUserName(), activity.conversationId)
                && msg.direct() == EMMessage.Direct.RECEIVE) {
            String avatar = msg.getStringAttribute("face", "");
            String nick = msg.getStringAttribute("username", "");
            // A missing Evaluation attribute defaults to 0, which clears needsEvaluation; only the
            // value 1 sets it.
            activity.evaluationState = msg.getIntAttribute("Evaluation", 0);
            if (activity.evaluationState == 1) {
                activity.needsEvaluation = true;
            } else {
                activity.needsEvaluation = false;
            }
            DoctorDao dao = new DoctorDao(activity.getBaseContext());
            if (dao.saveDoctor(activity.doctorId, avatar, nick) != null) {
                activity.userProfiles.get(activity.conversationId).setAvatar(avatar);
                activity.userProfiles.get(activity.conversationId).setNick(nick);
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object change) {
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {

    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> message) {

    }
}
