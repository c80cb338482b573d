package com.oblarel.dadyknows.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class GynecologyDoctoryRefreshListener  implements SwipeRefreshLayout.OnRefreshListener {
    final GynecologyDoctoryActivity activity;

    GynecologyDoctoryRefreshListener(GynecologyDoctoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A pull to refresh restarts the query through init.
        activity.init();
    }
}
