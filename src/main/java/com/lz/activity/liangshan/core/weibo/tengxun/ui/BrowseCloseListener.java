/*
 * Click listener that finishes the browse activity it was constructed with, closing that screen.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.view.View;

class BrowseCloseListener implements View.OnClickListener {
    final WeiboQQBrowseActivity activity;

    BrowseCloseListener(WeiboQQBrowseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
