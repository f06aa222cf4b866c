/*
 * Shows or hides the fragment's left and right images as the tab strip scrolls. The left image
 * shows only when the strip is scrolled past its start, and the right one only when content lies
 * past the right edge. Both are hidden when the strip fits or cannot scroll.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.view.View;

import com.renbevel.library.core.view.viewpagerindicator.ScrollStateListener;

class PageIndicatorVisibilityListener implements ScrollStateListener {
    final NewsMainFragment fragment;

    PageIndicatorVisibilityListener(NewsMainFragment fragment) {
        this.fragment = fragment;
    }

    public void onAtEnd() {
        fragment.leftImage.setVisibility(View.VISIBLE);
        fragment.rightImage.setVisibility(View.GONE);
    }

    public void onInMiddle() {
        fragment.leftImage.setVisibility(View.VISIBLE);
        fragment.rightImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAtStart() {
        fragment.leftImage.setVisibility(View.GONE);
        fragment.rightImage.setVisibility(View.VISIBLE);
    }

    public void onNotScrollable() {
        fragment.leftImage.setVisibility(View.GONE);
        fragment.rightImage.setVisibility(View.GONE);
    }

    @Override
    public void onFits() {
        onNotScrollable();
    }

    @Override
    public void onStartAndFits() {
        onNotScrollable();
    }

    /**
     * Past the start and wider than the screen: at the end once the strip is scrolled all the way.
     */
    @Override
    public void onScrollable() {
        android.widget.HorizontalScrollView strip = fragment.tabIndicator;
        View content = strip.getChildAt(0);
        // The strip counts as at its end once scroll offset plus visible width reaches the content
        // width. For example, a 400 px strip over 1000 px content at scrollX 600 gives 1000, so it
        // is at the end.
        if (content != null && strip.getScrollX() + strip.getWidth() >= content.getWidth()) {
            onAtEnd();
        } else {
            onInMiddle();
        }
    }
}
