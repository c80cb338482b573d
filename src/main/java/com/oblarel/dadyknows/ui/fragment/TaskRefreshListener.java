/*
 * Pull-to-refresh listener that reloads the fragment's tasks for whichever currentType is selected
 * when the gesture fires.
 */
package com.oblarel.dadyknows.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class TaskRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
     final TaskBoxFragment fragment;

    TaskRefreshListener(TaskBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadTasks(this.fragment.currentType);
    }
}
