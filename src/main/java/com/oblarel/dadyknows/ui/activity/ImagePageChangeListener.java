/*
 * Tracks which image the preview pager shows, storing the page in the activity and updating its
 * counter text; scroll progress and state changes are ignored.
 */
package com.oblarel.dadyknows.ui.activity;

import androidx.viewpager.widget.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final ImagePreviewActivity activity;

    ImagePageChangeListener(final ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position,
                               float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
        // The addition runs before the string join, so page index 2 shows "3".
        activity.positionText.setText(position + 1 + "");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
