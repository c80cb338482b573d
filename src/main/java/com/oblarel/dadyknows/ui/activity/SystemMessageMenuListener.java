/*
 * Maps a swipe-menu click on a system message to an action, choosing the mapping by whether the
 * row is read.
 */
package com.oblarel.dadyknows.ui.activity;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class SystemMessageMenuListener implements SwipeMenuListView.OnMenuItemClickListener {

    private final SystemMessageActivity activity;

    SystemMessageMenuListener(final SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(final int position, final SwipeMenu menu, final int index) {
        // Read rows are treated as having the one-button menu, where index 0 is delete; unread
        // rows have mark read at 0 and delete at 1.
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

        // Returning false lets the menu close after the click.
        return false;
    }
}
