/*
 * Pull-to-refresh handler for the gynecology-doctor list; each swipe calls reloadDoctors, the same
 * entry that the search key uses.
 */
package com.oblarel.dadyknows.ui.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class GynecologyDoctoryRefreshListener  implements SwipeRefreshLayout.OnRefreshListener {
    final GynecologyDoctoryActivity activity;

    GynecologyDoctoryRefreshListener(GynecologyDoctoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reloadDoctors();
    }
}
