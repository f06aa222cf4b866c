/*
 * Defines a Handler bound to a CommentLoadTask whose handleMessage only defers to the base class,
 * which does nothing.
 */
package com.lz.activity.liangshan.core.weibo.sina.logic;

import android.os.Handler;
import android.os.Message;

class CommentLoadHandler extends Handler {
    final CommentLoadTask task;

    CommentLoadHandler(CommentLoadTask task) {
        super();
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
