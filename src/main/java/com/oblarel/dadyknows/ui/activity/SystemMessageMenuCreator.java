/*
 * Builds the swipe menu for each row of the system message list by view type: type 0 gets a
 * mark-read button followed by a delete button, type 1 gets only the delete button, and any other
 * type gets no buttons. SystemMessageMenuListener relies on this order, reading index 0 as mark
 * read and 1 as delete in the two-button menu, and 0 as delete in the one-button menu.
 */
package com.oblarel.dadyknows.ui.activity;

import android.graphics.Color;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.util.ScreenUtils;

class SystemMessageMenuCreator implements SwipeMenuCreator {

    private final SystemMessageActivity activity;

    SystemMessageMenuCreator(final SystemMessageActivity activity) {
        this.activity = activity;
    }

    /**
     * Item order sets the index passed to the click listener, so mark read must be added first.
     */
    private void addReadAndDeleteItems(SwipeMenu menu) {
        SwipeMenuItem item = new SwipeMenuItem(this.activity);
        item.setBackground(R.drawable.btn_sign);
        item.setTitle("标记已读");
        item.setTitleColor(Color.WHITE);
        item.setTitleSize(13);
        // Sizes are given in dp and converted to pixels with ScreenUtils.dpToPx so the buttons
        // keep their size across screen densities.
        item.setMargin(ScreenUtils.dpToPx(this.activity, 5.0F));
        item.setHeight(ScreenUtils.dpToPx(this.activity, 30.0F));
        item.setWidth(ScreenUtils.dpToPx(this.activity, 65.0F));
        menu.addMenuItem(item);

        item = new SwipeMenuItem(this.activity);
        item.setBackground(R.drawable.btn_message_deal_delete);
        item.setTitle("删除");
        item.setTitleColor(Color.WHITE);
        item.setTitleSize(13);
        item.setMargin(ScreenUtils.dpToPx(this.activity, 10.0F));
        item.setHeight(ScreenUtils.dpToPx(this.activity, 30.0F));
        item.setWidth(ScreenUtils.dpToPx(this.activity, 50.0F));
        menu.addMenuItem(item);
    }

    private void addDeleteItem(SwipeMenu menu) {
        SwipeMenuItem item = new SwipeMenuItem(this.activity);
        item.setBackground(R.drawable.btn_message_deal_delete);
        item.setTitle("删除");
        item.setTitleColor(Color.WHITE);
        item.setTitleSize(13);
        item.setMargin(ScreenUtils.dpToPx(this.activity, 10.0F));
        item.setHeight(ScreenUtils.dpToPx(this.activity, 30.0F));
        item.setWidth(ScreenUtils.dpToPx(this.activity, 50.0F));
        menu.addMenuItem(item);
    }

    @Override
    public void create(final SwipeMenu menu) {
        switch (menu.getViewType()) {
            case 0:
                this.addReadAndDeleteItems(menu);
                break;
            case 1:
                this.addDeleteItem(menu);
                break;
        }
    }
}
