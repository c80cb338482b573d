package com.oblarel.dadyknows.ui.activity;

import android.graphics.Color;

import com.baoyz.swipemenulistview.b;
import com.baoyz.swipemenulistview.d;
import com.baoyz.swipemenulistview.e;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.util.ScreenUtils;

/**
 * Builds the swipe menu for each row type of the system message list.
 */
class SystemMessageMenuCreator implements d {

    private final SystemMessageActivity activity;

    SystemMessageMenuCreator(final SystemMessageActivity activity) {
        this.activity = activity;
    }

    /**
     * Two buttons in this order, so index 0 is mark-read and index 1 is delete; the listener
     * relies on that order.
     */
    private void addReadAndDeleteItems(b bar) {
        e item = new e(this.activity);
        item.c(R.drawable.btn_sign);
        item.a("标记已读");
        item.b(Color.WHITE);
        item.a(13);
        item.f(ScreenUtils.dpToPx(this.activity, 5.0F));
        item.e(ScreenUtils.dpToPx(this.activity, 30.0F));
        item.d(ScreenUtils.dpToPx(this.activity, 65.0F));
        bar.a(item);

        item = new e(this.activity);
        item.c(R.drawable.btn_message_deal_delete);
        item.a("删除");
        item.b(Color.WHITE);
        item.a(13);
        item.f(ScreenUtils.dpToPx(this.activity, 10.0F));
        item.e(ScreenUtils.dpToPx(this.activity, 30.0F));
        item.d(ScreenUtils.dpToPx(this.activity, 50.0F));
        bar.a(item);
    }

    /**
     * Single button, so on this row type delete is at index 0.
     */
    private void addDeleteItem(b bar) {
        e item = new e(this.activity);
        item.c(R.drawable.btn_message_deal_delete);
        item.a("删除");
        item.b(Color.WHITE);
        item.a(13);
        item.f(ScreenUtils.dpToPx(this.activity, 10.0F));
        item.e(ScreenUtils.dpToPx(this.activity, 30.0F));
        item.d(ScreenUtils.dpToPx(this.activity, 50.0F));
        bar.a(item);
    }

    @Override
    public void a(final b bar) {
        // Type 0 rows get both buttons, type 1 rows only delete; any other type gets an empty
        // menu.
        switch (bar.c()) {
            case 0:
                this.addReadAndDeleteItems(bar);
                break;
            case 1:
                this.addDeleteItem(bar);
                break;
        }
    }
}
