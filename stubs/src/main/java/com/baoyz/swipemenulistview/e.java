/*
 * Stand-in for the SwipeMenuListView library (not served by any registry), under the name the app
 * calls: e is one item of a swipe menu. Sizes are in pixels, the title size in sp.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;

public class e {
    int background;
    String title;
    int titleColor;
    int titleSize;
    int width;
    int height;
    int margin;

    public e(Context context) {
    }

    /** Background drawable resource. */
    public void c(int resId) {
        background = resId;
    }

    public void a(String title) {
        this.title = title;
    }

    public void b(int color) {
        titleColor = color;
    }

    public void a(int sp) {
        titleSize = sp;
    }

    public void d(int width) {
        this.width = width;
    }

    public void e(int height) {
        this.height = height;
    }

    /** Margin on each side of the item. */
    public void f(int margin) {
        this.margin = margin;
    }
}
