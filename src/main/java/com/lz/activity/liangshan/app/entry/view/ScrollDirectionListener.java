/*
 * Decides, for ScrollViewDefine, whether a drag is mostly vertical. A horizontal step clears the
 * shared interceptEnabled flag, and later steps leave it false until the view resets it on
 * ACTION_UP.
 */
package com.lz.activity.liangshan.app.entry.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {
    final ScrollViewDefine scrollView;

    ScrollDirectionListener(ScrollViewDefine scrollViewDefine) {
        this.scrollView = scrollViewDefine;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (this.scrollView.interceptEnabled) {
            // Ties count as vertical, so distanceX 5 and distanceY 5 keep interception on.
            if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                this.scrollView.interceptEnabled = true;
            } else {
                this.scrollView.interceptEnabled = false;
            }
        }
        return this.scrollView.interceptEnabled;
    }
}
