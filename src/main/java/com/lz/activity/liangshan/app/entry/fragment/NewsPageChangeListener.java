package com.lz.activity.liangshan.app.entry.fragment;

import android.support.v4.view.ViewPager;

/**
 * Any page scroll or newly selected page closes the popup so it does not stay over a moving page.
 * It replaces PageChangeListener on the tab indicator, which keeps one listener.
 */
class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsMainFragment fragment;

    NewsPageChangeListener(NewsMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 滚动状态改变时调用
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 当前页面被滚动时调用
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        fragment.popupController.dismiss();
    }

    /**
     * 新的页面被选中时调用
     */
    @Override
    public void onPageSelected(int position) {
        fragment.popupController.dismiss();
    }
}
