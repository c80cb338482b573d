/*
 * Any item of the chat's extend menu, whatever its index, opens LoadImageActivity to pick a single
 * image.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.view.View;

import com.hyphenate.easeui.widget.EaseChatExtendMenu;

class ExtendMenuItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

    final ChatActivity activity;

    ExtendMenuItemClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int index, View view) {
        Intent intent = new Intent(activity.getBaseContext(), LoadImageActivity.class);
        intent.putExtra("maxImageCount", 1);
        // ChatActivity must check this same request code, 4372, when the picked image comes back.
        activity.startActivityForResult(intent, 4372);
    }
}
