/*
 * Closes the discuss screen by calling the activity's onDestroy directly and then finish, in that
 * order.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.view.View;

class DiscussCloseListener implements View.OnClickListener {
    final WeiboQQDiscussActivity activity;

    DiscussCloseListener(WeiboQQDiscussActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onDestroy();
        activity.finish();
    }
}
