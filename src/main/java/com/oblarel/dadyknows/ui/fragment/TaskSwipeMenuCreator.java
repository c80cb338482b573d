package com.oblarel.dadyknows.ui.fragment;

import com.baoyz.swipemenulistview.b;
import com.baoyz.swipemenulistview.d;
import com.baoyz.swipemenulistview.e;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.util.ScreenUtils;

class TaskSwipeMenuCreator implements d {
     final TaskBoxFragment fragment;

    TaskSwipeMenuCreator(TaskBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b menu) {
        switch (menu.c()) {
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

    private void addDefaultMenus(b menu) {
        e completeTaskItem = new e(this.fragment.getContext());
        completeTaskItem.c(R.drawable.green_button_drawable);
        completeTaskItem.a("我完成");
        completeTaskItem.b(-1);
        completeTaskItem.a(13);
        completeTaskItem.f(ScreenUtils.dpToPx(this.fragment.context, 5.0f));
        completeTaskItem.e(ScreenUtils.dpToPx(this.fragment.context, 30.0f));
        completeTaskItem.d(ScreenUtils.dpToPx(this.fragment.context, 65.0f));
        menu.a(completeTaskItem);
        e sendTaskItem = new e(this.fragment.getContext());
        sendTaskItem.c(R.drawable.green_button_drawable);
        sendTaskItem.a("TA完成");
        sendTaskItem.b(-1);
        sendTaskItem.a(13);
        sendTaskItem.f(ScreenUtils.dpToPx(this.fragment.context, 5.0f));
        sendTaskItem.e(ScreenUtils.dpToPx(this.fragment.context, 30.0f));
        sendTaskItem.d(ScreenUtils.dpToPx(this.fragment.context, 65.0f));
        menu.a(sendTaskItem);
        e deleteTaskItem = new e(this.fragment.getContext());
        deleteTaskItem.c(R.drawable.red_button_drawable);
        deleteTaskItem.a("删除");
        deleteTaskItem.b(-1);
        deleteTaskItem.a(13);
        deleteTaskItem.f(ScreenUtils.dpToPx(this.fragment.context, 10.0f));
        deleteTaskItem.e(ScreenUtils.dpToPx(this.fragment.context, 30.0f));
        deleteTaskItem.d(ScreenUtils.dpToPx(this.fragment.context, 50.0f));
        menu.a(deleteTaskItem);
    }

    private void addDeleteMenu(b menu) {
        e deleteItem = new e(this.fragment.getContext());
        deleteItem.c(R.drawable.red_button_drawable);
        deleteItem.a("删除");
        deleteItem.b(-1);
        deleteItem.a(13);
        deleteItem.f(ScreenUtils.dpToPx(this.fragment.context, 10.0f));
        deleteItem.e(ScreenUtils.dpToPx(this.fragment.context, 30.0f));
        deleteItem.d(ScreenUtils.dpToPx(this.fragment.context, 50.0f));
        menu.a(deleteItem);
    }
}
