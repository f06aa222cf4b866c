/*
 * Polls the indicator's horizontal scroll position until it stops changing, then tells its
 * ScrollStateListener where the tab strip came to rest. Each run compares getScrollX with
 * lastScrollX. On a change it stores the new value and reposts the indicator's scrollCheckTask
 * after scrollCheckDelay, so the check repeats until two reads match.
 */
package com.renbevel.library.core.view.viewpagerindicator;

import android.graphics.Rect;

class ScrollCheckRunnable implements Runnable {
    final TabPageIndicator indicator;

    ScrollCheckRunnable(TabPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void run() {
        int currentX = indicator.getScrollX();
        // Equal reads, e.g. lastScrollX 120 and getScrollX 120, mean scrolling has stopped.
        if (indicator.lastScrollX - currentX == 0) {
            if (indicator.scrollStateListener != null) {
                Rect outRect = new Rect();
                indicator.getDrawingRect(outRect);
                int measuredWidth = indicator.contentWidth + indicator.getPaddingLeft()
                        + indicator.getPaddingRight();
                int drawMeasuredWidth = outRect.right;
                int childWidth = indicator.getScrollX();
                // outRect.right is scroll x plus view width; the tab layout with an edgeOffset on
                // each side fits when it is no wider than that.
                int tabViewWidth = indicator.tabLayout.getWidth() + indicator.edgeOffset * 2;
                if (childWidth <= indicator.edgeOffset) {
                    indicator.scrollStateListener.onAtStart();
                }
                if (tabViewWidth <= drawMeasuredWidth) {
                    indicator.scrollStateListener.onFits();
                    if (childWidth <= indicator.edgeOffset) {
                        indicator.scrollStateListener.onStartAndFits();
                    }
                }
                // The callbacks can overlap: at start and fitting fires onAtStart, onFits and
                // onStartAndFits, while at start but too wide fires only onAtStart.
                if (childWidth > indicator.edgeOffset && tabViewWidth > drawMeasuredWidth) {
                    indicator.scrollStateListener.onScrollable();
                }
            }
        } else {
            // Still scrolling: check again after a delay
            indicator.lastScrollX = indicator.getScrollX();
            indicator.postDelayed(indicator.scrollCheckTask, indicator.scrollCheckDelay);
        }
    }
}
