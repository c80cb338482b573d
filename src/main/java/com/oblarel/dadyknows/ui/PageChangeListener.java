/*
 * Reacts when the pager settles on a page: it records the page as HomeActivity.currentTab, checks
 * the matching tab button and reshapes the title bar for that page.
 */
package com.oblarel.dadyknows.ui;

import android.os.Build;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.oblarel.dadyknows.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeActivity activity;

    PageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each selection first restores the visible title bar and the home status-bar color, which
        // undoes what hideTitleBar did for page 4.
        this.activity.titleBar.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.activity.getWindow().setStatusBarColor(ContextCompat.getColor(this.activity.getBaseContext(), R.color.home_bar_bg_color));
        }

        this.activity.currentTab = position;
        // Checking an already-checked radio button does not fire the group's listener again, so
        // this listener and TabCheckedListener do not call each other in a loop.
        this.activity.selectTab(position);
        switch(position) {
            case 0:
                this.activity.showScanAndAddButtons();
                break;
            case 1:
                this.activity.hideScanAndAddButtons();
                break;
            case 2:
                this.activity.scanButton.setVisibility(View.GONE);
                this.activity.centerTitle.setText("");
                this.activity.addButton.setVisibility(View.GONE);
                break;
            case 3:
                this.activity.showAddButtonOnly();
                break;
            case 4:
                this.activity.hideTitleBar();
        }

    }
}
