/*
 * Moves the pager to the clicked tab's index, and tells tabSelectListener, if one is set, only
 * when that tab was already the current item.
 */
package com.renbevel.library.core.view.viewpagerindicator;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final TabPageIndicator indicator;

    TabClickListener(TabPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View view) {
        // The cast assumes this listener is set only on TabView instances.
        TabView tabView = (TabView) view;
        int oldSelected = indicator.viewPager.getCurrentItem();
        int newSelected = tabView.getIndex();
        indicator.viewPager.setCurrentItem(newSelected);
        if (oldSelected == newSelected && indicator.tabSelectListener != null) {
            indicator.tabSelectListener.onTabSelected(newSelected);
        }
    }
}
