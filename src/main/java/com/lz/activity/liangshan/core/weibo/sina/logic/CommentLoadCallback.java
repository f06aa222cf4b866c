/*
 * Reports the timeline request's result to the handler of the task's context as a message with
 * what 1, whose obj is always a list. On success the raw JSON goes through the task's
 * parseComments, which gives an empty or partial list if parsing fails.
 */
package com.lz.activity.liangshan.core.weibo.sina.logic;

import android.os.Message;

import com.lz.activity.liangshan.core.weibo.sina.net.WeiboException;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboRequestListener;
import com.lz.activity.liangshan.core.weibo.sina.ui.HandlerProvider;

import java.util.ArrayList;

class CommentLoadCallback implements WeiboRequestListener {
    final CommentLoadTask task;

    CommentLoadCallback(CommentLoadTask task) {
        super();
        this.task = task;
    }

    /**
     * A failed request sends what 1 with an empty list, so the screen ends its loading.
     */
    @Override
    public void onError(WeiboException e) {
        e.printStackTrace();
        Message message = ((HandlerProvider) task.context).getHandler().obtainMessage();
        message.what = 1;
        message.obj = new ArrayList();
        ((HandlerProvider) task.context).getHandler().sendMessage(message);
    }

    @Override
    public void onSuccess(String response) {
        Message message = ((HandlerProvider) task.context).getHandler().obtainMessage();
        message.what = 1;
        // Parsing runs here in the callback, before the message is queued.
        message.obj = task.parseComments((String) response);
        ((HandlerProvider) task.context).getHandler().sendMessage(message);
    }
}
