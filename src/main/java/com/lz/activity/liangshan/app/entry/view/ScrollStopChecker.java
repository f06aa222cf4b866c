/*
 * A Runnable polled on ScrollViewCustom to detect when horizontal scrolling has settled. If
 * scrollX is unchanged since the last run, it reports the stop and whether the view rests at the
 * start, end or middle. Otherwise it records the new position and reposts itself after
 * scrollCheckDelay milliseconds. This class does not make the first post.
 */
package com.lz.activity.liangshan.app.entry.view;

import android.graphics.Rect;

class ScrollStopChecker implements Runnable {
    final ScrollViewCustom scrollView;

    ScrollStopChecker(ScrollViewCustom scrollViewCustom) {
        this.scrollView = scrollViewCustom;
    }

    @Override
    public void run() {
        int scrollX = scrollView.getScrollX();
        if (scrollView.lastScrollX - scrollX == 0) {
            if (this.scrollView.scrollStopListener != null) {
                scrollView.scrollStopListener.onScrollStop();
                Rect mCurrentViewport = new Rect();
                scrollView.getDrawingRect(mCurrentViewport);
                if (scrollView.getScrollX() == 0) {
                    scrollView.scrollStopListener.onScrollToStart();
                    // At scrollX 0, a matching end test means the content fits the viewport, so
                    // onScrollStop fires a second time.
                    if (scrollView.scrollOffset + scrollView.getPaddingLeft() + scrollView.getPaddingRight() == mCurrentViewport.right) {
                        scrollView.scrollStopListener.onScrollStop();
                    }
                } else if (scrollView.scrollOffset + scrollView.getPaddingLeft() + scrollView.getPaddingRight() == mCurrentViewport.right) {
                    scrollView.scrollStopListener.onScrollToEnd();
                } else {
                    scrollView.scrollStopListener.onScrollToMiddle();
                }
            }
            return;
        }
        scrollView.lastScrollX = scrollView.getScrollX();
        scrollView.postDelayed(scrollView.scrollCheckRunnable, scrollView.scrollCheckDelay);
    }
}
