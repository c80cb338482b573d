/*
 * Holds the five views that MessageAdapter.getView finds once after inflating a row and later
 * reads back from the row's tag.
 */
package com.oblarel.dadyknows.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {

    ImageView avatarView;
    TextView nameView;
    TextView contentView;
    TextView timeView;
    TextView unreadBadge;

    final MessageAdapter owner;

    MessageViewHolder(MessageAdapter owner) {
        this.owner = owner;
    }

}
