/*
 * Posts the outcome of SendWeiboTask's request to the handler of the task's context, which must
 * implement HandlerProvider. Failure sends what 3 with no payload. Success sends the raw response
 * string, with the what the task was given as its fifth argument.
 */
package com.lz.activity.liangshan.core.weibo.sina.logic;

import android.os.Message;

import com.lz.activity.liangshan.core.weibo.sina.net.WeiboException;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboRequestListener;
import com.lz.activity.liangshan.core.weibo.sina.ui.HandlerProvider;

class TimelineLoadCallback implements WeiboRequestListener {
    final SendWeiboTask task;

    TimelineLoadCallback(SendWeiboTask task) {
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
        message.what = task.messageWhat;
        message.obj = response;
        ((HandlerProvider) task.context).getHandler().sendMessage(message);
    }
}
