/*
 * Receives the network result of a comment load, parses its JSON payload into a timeline and hands
 * it to the list activity's handler; a missing or unsuccessful result only shows an error toast.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.os.Message;
import android.util.Log;

import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.sina.ui.HandlerProvider;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.callback.HttpCallback;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.ModelResult;

import org.json.JSONObject;

class CommentLoadCallback implements HttpCallback {
    final CommentLoadTask task;

    CommentLoadCallback(CommentLoadTask task) {
        this.task = task;
    }

    @Override
    public void onResult(Object object) {
        ModelResult responseTmp=(ModelResult)object;
        Log.i("qq:list",String.valueOf(responseTmp == null ? null : responseTmp.getMessage()));
        if (responseTmp != null && responseTmp.isSuccess()) {
            // The message goes straight to handleMessage rather than through the queue, so the
            // list update runs on whichever thread calls onResult. The activity's context field is
            // the activity itself, whose getHandler returns its CommentListHandler.
            Message msg = new Message();
            msg.obj = task.parseTimeline((JSONObject) responseTmp.getData());
            msg.what = 3;
            ((HandlerProvider)task.activity.context).getHandler().handleMessage(msg);
        } else {
            ToastUtil.showToast(task.activity.context, "发生异常");
        }
    }

}
