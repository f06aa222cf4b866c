/*
 * Handler bound to the discuss activity. It passes each message on to the base Handler and takes
 * no action of its own.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.os.Handler;
import android.os.Message;

class DiscussHandler extends Handler {
    final WeiboQQDiscussActivity activity;

    DiscussHandler(WeiboQQDiscussActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {

        super.handleMessage(msg);
    }
}
