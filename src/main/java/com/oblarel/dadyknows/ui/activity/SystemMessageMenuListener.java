package com.oblarel.dadyknows.ui.activity;

import com.baoyz.swipemenulistview.b;
import com.baoyz.swipemenulistview.h;

/**
 * Maps a swipe menu index to an action using the same read/unread split as the menu creator.
 */
class SystemMessageMenuListener implements h {

    private final SystemMessageActivity activity;

    SystemMessageMenuListener(final SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(final int position, final b bar, final int index) {
        // Read rows show only delete, so index 0 means delete there but mark-read on unread rows.
        if (this.activity.adapter.isRead(position)) {
            if (index == 0) {
                this.activity.deleteMessage(this.activity.messageInfos.get(position).getId());
            }
        } else {
            switch (index) {
                case 0:
                    this.activity.markAsRead(this.activity.messageInfos.get(position).getId());
                    break;
                case 1:
                    this.activity.deleteMessage(this.activity.messageInfos.get(position).getId());
                    break;
            }
        }

        // Returning false lets the list close the open menu after the click.
        return false;
    }
}
