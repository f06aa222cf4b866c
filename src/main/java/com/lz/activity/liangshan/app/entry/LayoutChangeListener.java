/*
 * On a global layout pass while the activity's isReady flag is set, sends its start message once
 * and clears the flag.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.ViewTreeObserver;

class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DisplayActivity activity;

    LayoutChangeListener (DisplayActivity activity) {
        this.activity = activity;
    }

    public void onGlobalLayout() {

        if (activity.isReady) {
            activity.sendStartMessage();

            activity.isReady = !activity.isReady;
        }
    }
}
