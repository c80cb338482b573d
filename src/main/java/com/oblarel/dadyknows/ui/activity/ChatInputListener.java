/*
 * Connects the chat input menu to ChatActivity. Typed text goes to sendTextMessage and big
 * expressions are ignored. Hold-to-talk touches are passed to the activity's voice recorder view.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.EaseChatInputMenu;

class ChatInputListener implements EaseChatInputMenu.ChatInputMenuListener {

    final ChatActivity activity;

    ChatInputListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendMessage(String textContent) {
        activity.sendTextMessage(textContent);
    }

    @Override
    public void onBigExpressionClicked(EaseEmojicon bigExpression) {
    }

    @Override
    public boolean onPressToSpeakBtnTouch(View voiceRecorderButton, MotionEvent motionEvent) {
        Toast.makeText(activity.getBaseContext(), "onPressToSpeakBtnTouch", Toast.LENGTH_SHORT).show();
        // The recorder view decides whether the touch is consumed. When a recording completes,
        // VoiceRecordCallback forwards it to sendVoiceMessage.
        return activity.voiceRecorderView.onPressToSpeakBtnTouch(voiceRecorderButton, motionEvent, new VoiceRecordCallback(this));
    }
}
