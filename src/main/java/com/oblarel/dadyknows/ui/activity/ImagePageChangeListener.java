package com.oblarel.dadyknows.ui.activity;

import android.support.v4.view.ViewPager;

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
        activity.positionText.setText(position + 1 + "");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
