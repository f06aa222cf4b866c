package com.lz.activity.liangshan.app.entry.fragment;

import android.view.View;

import com.lz.activity.liangshan.app.entry.view.viewpagerindicator.PageStateListener;

/**
 * Shows the left arrow only when there is content to the left, and the right arrow only when there
 * is content to the right.
 */
class PageIndicatorVisibilityListener implements PageStateListener {
    final NewsMainFragment fragment;

    PageIndicatorVisibilityListener(NewsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAtEnd() {
        fragment.leftIndicator.setVisibility(View.VISIBLE);
        fragment.rightIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onInMiddle() {
        fragment.leftIndicator.setVisibility(View.VISIBLE);
        fragment.rightIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAtStart() {
        fragment.leftIndicator.setVisibility(View.GONE);
        fragment.rightIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNotScrollable() {
        fragment.leftIndicator.setVisibility(View.GONE);
        fragment.rightIndicator.setVisibility(View.GONE);
    }
}
