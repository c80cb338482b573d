/*
 * Maps a tap on a swipe-menu button to an action on the task at position. Only currentType 1 acts.
 * A task with status 0 treats indexes 0, 1 and 2 as complete, send and delete, the order of
 * TaskSwipeMenuCreator's three-button menu. A task with status 1 is deleted whichever button was
 * tapped. Every path returns false.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.session.Session;

class TaskMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
     final TaskBoxFragment fragment;

    TaskMenuItemClickListener(TaskBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The status is read before currentType is checked, so position must be a valid index into
        // tasks even for types that then do nothing.
        int taskStatus = this.fragment.tasks.get(position).getStatus();
        if (this.fragment.currentType == 1) {
            if (taskStatus == 0) {
                switch (index) {
                    case 0:
                        this.fragment.completeTask(this.fragment.tasks.get(position).getId());
                        return false;
                    case 1:
                        // A bind_uid of 0 warns with error_no_ta. A negative value does nothing.
                        // Only a positive id sends the task.
                        if (Session.currentUser.getBind_uid() == 0) {
                            Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.error_no_ta), Toast.LENGTH_SHORT).show();
                            return false;
                        } else if (Session.currentUser.getBind_uid() <= 0) {
                            return false;
                        } else {
                            this.fragment.sendTask(this.fragment.tasks.get(position).getId());
                            return false;
                        }
                    case 2:
                        this.fragment.deleteTask(this.fragment.tasks.get(position).getId());
                        return false;
                    default:
                        return false;
                }
            } else if (taskStatus == 1) {
                this.fragment.deleteTask(this.fragment.tasks.get(position).getId());
                return false;
            } else {
                return false;
            }
        } else if (this.fragment.currentType != 2) {
            return false;
        } else {
            return false;
        }
    }
}
