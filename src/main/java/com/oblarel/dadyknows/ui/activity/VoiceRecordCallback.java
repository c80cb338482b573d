/*
 * Forwards a finished voice recording, with its file path and length, to
 * ChatActivity.sendVoiceMessage, reaching the activity through the ChatInputListener that created
 * this callback.
 */
package com.oblarel.dadyknows.ui.activity;

import com.hyphenate.easeui.widget.EaseVoiceRecorderView;

class VoiceRecordCallback implements EaseVoiceRecorderView.EaseVoiceRecorderCallback {

    final ChatInputListener parent;

    VoiceRecordCallback(ChatInputListener parent) {
        this.parent = parent;
    }

    @Override
    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
        parent.activity.sendVoiceMessage(voiceFilePath, voiceTimeLength);
    }
}
