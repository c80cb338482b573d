/*
 * Routes taps in MessageFragment's list. Rows below the count of system messages open the system
 * message screen. Later rows open a chat for that conversation and add service details when a
 * family doctor has the same id.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblarel.dadyknows.ui.activity.ChatActivity;
import com.oblarel.dadyknows.ui.activity.SystemMessageActivity;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final MessageFragment fragment;

    MessageItemClickListener(MessageFragment messageFragment) {
        fragment = messageFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {

        // 点击的是系统消息
        if (fragment.systemMessages != null && position < fragment.systemMessages.size()) {
            Intent intent = new Intent(fragment.getActivity(), SystemMessageActivity.class);
            intent.putExtra("name", fragment.systemMessages.get(position).getTitle());
            intent.putExtra("type", fragment.systemMessages.get(position).getType());
            fragment.startActivity(intent);

            // 点击的是聊天消息
        } else if (fragment.messages != null && position < fragment.messages.size()) {
            Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
            intent.putExtra("doctorName", fragment.messages.get(position).getName());
            // The id is sent as a string, so 15 becomes "15".
            intent.putExtra("doctorId", fragment.messages.get(position).getId() + "");

            /*
                只有有会话的家庭医生才在列表中，按医生id找到家庭医生的下标
             */
            int i = -1;
            // The scan goes through all family doctors without stopping, so when ids repeat the
            // last match wins.
            for (int j = 0; j < fragment.homeDoctors.size(); j++) {
                if (fragment.homeDoctors.get(j).getDoctor_id() == fragment.messages.get(position).getId()) {
                    i = j;
                }
            }
            // With no match these extras are left out, and the chat screen gets only the name and
            // the id.
            if (i >= 0 && i < fragment.homeDoctors.size()) {
                int serveType = fragment.homeDoctors.get(i).getServe_type();
                boolean isComment = fragment.homeDoctors.get(i).is_comment();
                intent.putExtra("isExpire", fragment.homeDoctors.get(i).is_expire());
                intent.putExtra("isComment", isComment);
                intent.putExtra("serveType", serveType);
            }
            fragment.startActivity(intent);
        }
    }
}
