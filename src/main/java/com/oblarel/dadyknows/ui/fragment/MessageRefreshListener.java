package com.oblarel.dadyknows.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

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
