/*
 * Hides the browse activity's locationText tip, reached through the handler; BrowseHandler posts
 * this one second after showing the tip.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.view.View;

class HideTipRunnable implements Runnable {
    final BrowseHandler handler;

    HideTipRunnable(BrowseHandler handler) {
        this.handler = handler;
    }

    public void run() {
        handler.activity.locationText.setVisibility(View.GONE);
    }
}
