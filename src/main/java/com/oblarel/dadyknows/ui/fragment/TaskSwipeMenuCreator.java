/*
 * Builds the swipe buttons for each task row from the menu's view type. Type 0 gets two green
 * buttons followed by a red delete button. Type 1 gets the red delete button alone, and any other
 * type gets none. The order matters because TaskMenuItemClickListener dispatches on the tapped
 * button's index. Every size passes through ScreenUtils.dpToPx with the fragment's context field,
 * while the items themselves are built with getContext().
 */
package com.oblarel.dadyknows.ui.fragment;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.util.ScreenUtils;

class TaskSwipeMenuCreator implements SwipeMenuCreator {
     final TaskBoxFragment fragment;

    TaskSwipeMenuCreator(TaskBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        // A view type other than 0 or 1 leaves the menu with no items.
        switch (menu.getViewType()) {
            case 0:
                addDefaultMenus(menu);
                return;
            case 1:
                addDeleteMenu(menu);
                return;
            default:
                return;
        }
    }

    /**
     * Adds index 0, then 1, then 2. Reordering these calls changes which action each button
     * triggers.
     */
    private void addDefaultMenus(SwipeMenu menu) {
        SwipeMenuItem completeTaskItem = new SwipeMenuItem(this.fragment.getContext());
        completeTaskItem.setBackground(R.drawable.green_button_drawable);
        completeTaskItem.setTitle("我完成");
        // -1 is the ARGB int 0xFFFFFFFF, so the title text is opaque white.
        completeTaskItem.setTitleColor(-1);
        completeTaskItem.setTitleSize(13);
        completeTaskItem.setMargin(ScreenUtils.dpToPx(this.fragment.context, 5.0f));
        completeTaskItem.setHeight(ScreenUtils.dpToPx(this.fragment.context, 30.0f));
        completeTaskItem.setWidth(ScreenUtils.dpToPx(this.fragment.context, 65.0f));
        menu.addMenuItem(completeTaskItem);
        SwipeMenuItem sendTaskItem = new SwipeMenuItem(this.fragment.getContext());
        sendTaskItem.setBackground(R.drawable.green_button_drawable);
        sendTaskItem.setTitle("TA完成");
        sendTaskItem.setTitleColor(-1);
        sendTaskItem.setTitleSize(13);
        sendTaskItem.setMargin(ScreenUtils.dpToPx(this.fragment.context, 5.0f));
        sendTaskItem.setHeight(ScreenUtils.dpToPx(this.fragment.context, 30.0f));
        sendTaskItem.setWidth(ScreenUtils.dpToPx(this.fragment.context, 65.0f));
        menu.addMenuItem(sendTaskItem);
        // Unlike the two buttons above, delete uses the red background, a margin argument of 10
        // instead of 5 and a width argument of 50 instead of 65.
        SwipeMenuItem deleteTaskItem = new SwipeMenuItem(this.fragment.getContext());
        deleteTaskItem.setBackground(R.drawable.red_button_drawable);
        deleteTaskItem.setTitle("删除");
        deleteTaskItem.setTitleColor(-1);
        deleteTaskItem.setTitleSize(13);
        deleteTaskItem.setMargin(ScreenUtils.dpToPx(this.fragment.context, 10.0f));
        deleteTaskItem.setHeight(ScreenUtils.dpToPx(this.fragment.context, 30.0f));
        deleteTaskItem.setWidth(ScreenUtils.dpToPx(this.fragment.context, 50.0f));
        menu.addMenuItem(deleteTaskItem);
    }

    private void addDeleteMenu(SwipeMenu menu) {
        // Styled exactly like the delete button in addDefaultMenus, so both menu types show the
        // same delete button, here at index 0.
        SwipeMenuItem deleteItem = new SwipeMenuItem(this.fragment.getContext());
        deleteItem.setBackground(R.drawable.red_button_drawable);
        deleteItem.setTitle("删除");
        deleteItem.setTitleColor(-1);
        deleteItem.setTitleSize(13);
        deleteItem.setMargin(ScreenUtils.dpToPx(this.fragment.context, 10.0f));
        deleteItem.setHeight(ScreenUtils.dpToPx(this.fragment.context, 30.0f));
        deleteItem.setWidth(ScreenUtils.dpToPx(this.fragment.context, 50.0f));
        menu.addMenuItem(deleteItem);
    }
}
