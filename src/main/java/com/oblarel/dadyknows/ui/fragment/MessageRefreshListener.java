/*
 * Pull-to-refresh on the message page only calls the fragment's loadUnreadCount.
 */
package com.oblarel.dadyknows.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MessageFragment fragment;

    MessageRefreshListener(MessageFragment messageFragment) {
        fragment = messageFragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadUnreadCount();
    }
}
