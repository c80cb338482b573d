/*
 * Stand-in for the SwipeMenuListView library (not served by any registry): one item of a swipe
 * menu. Sizes are in pixels, the title size in sp.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem {
    int background;
    String title;
    int titleColor;
    int titleSize;
    int width;
    int height;
    int margin;

    public SwipeMenuItem(Context context) {
    }

    /** Background drawable resource. */
    public void setBackground(int resId) {
        background = resId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    public void setTitleSize(int sp) {
        titleSize = sp;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Margin on each side of the item. */
    public void setMargin(int margin) {
        this.margin = margin;
    }
}
