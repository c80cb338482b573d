/*
 * Moves the pager to match the tab that was checked.
 */
package com.oblarel.dadyknows.ui;

import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final HomeActivity activity;

    TabCheckedListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The page index is the checked button's child position, and false skips the scroll
        // animation.
        this.activity.viewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false);
    }
}
