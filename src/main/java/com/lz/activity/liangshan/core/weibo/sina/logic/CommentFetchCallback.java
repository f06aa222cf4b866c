/*
 * Turns the comment request's outcome into a message on the handler of the task's context, which
 * must implement HandlerProvider or the cast throws ClassCastException. Failure sends what 3 with
 * no payload, and success sends what 2 with the raw response string.
 */
package com.lz.activity.liangshan.core.weibo.sina.logic;

import android.os.Message;

import com.lz.activity.liangshan.core.weibo.sina.net.WeiboException;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboRequestListener;
import com.lz.activity.liangshan.core.weibo.sina.ui.HandlerProvider;
import com.lz.activity.liangshan.core.weibo.sina.ui.WeiboListCommentActivity;

class CommentFetchCallback implements WeiboRequestListener {
    final SendCommentTask task;

    CommentFetchCallback(SendCommentTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onError(WeiboException e) {
        Message message = ((HandlerProvider) task.context).getHandler().obtainMessage();
        message.what = 3;
        ((HandlerProvider) task.context).getHandler().sendMessage(message);
    }

    @Override
    public void onSuccess(String response) {
        Message message = ((HandlerProvider) task.context).getHandler().obtainMessage();
        message.what = 2;
        // The static flag is set before the message is queued, so it is already false when the
        // message is handled.
        WeiboListCommentActivity.firstLoad = false;
        message.obj = response;
        ((HandlerProvider) task.context).getHandler().sendMessage(message);
    }
}
