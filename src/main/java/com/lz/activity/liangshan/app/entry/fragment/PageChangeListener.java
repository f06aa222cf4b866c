package com.lz.activity.liangshan.app.entry.fragment;

import android.support.v4.view.ViewPager;

/**
 * First page listener of the news screen: a newly selected channel page closes the popup.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsMainFragment fragment;

    PageChangeListener(NewsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Fires for swipes and for setCurrentItem from the popup, so any change of channel closes
        // the popup.
        fragment.popupController.dismiss();
    }
}
