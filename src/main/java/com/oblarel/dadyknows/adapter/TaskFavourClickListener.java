/*
 * Opens the favour dialog for a task when its icon is clicked, but only for status-1 tasks.
 */
package com.oblarel.dadyknows.adapter;

import android.view.View;
import android.widget.ImageView;

class TaskFavourClickListener implements View.OnClickListener {
    final TaskAdapter owner;
    final int position;

    TaskFavourClickListener(TaskAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (owner.tasks.get(position).getStatus() == 1) {
            // 记录被点击的图标, 请求成功后更新它
            owner.favourIcon = (ImageView) view;
            // The position is the one captured when the row was bound, and it is passed on to the
            // dialog's option listeners.
            owner.showFavourDialog(position);
        }
    }
}
