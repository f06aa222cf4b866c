/*
 * Posts a comment from the AsyncTask background thread by unpacking positional arguments, then
 * reports through QQRepostTask.ResultCallback with success code 2.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lz.activity.liangshan.core.weibo.tengxun.sdk.api.TencentApiClient;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.Account;

/**
 * 评论一条腾讯微博。参数依次为：微博 id（Long）、评论内容、Context（须实现 HandlerProvider）、未用、
 * 经度（Double，可为 null）、纬度（Double，可为 null）、accessToken。
 * 成功时向 Context 的 Handler 发送 what 2，失败时发送 what 3。
 */
public class QQCommentTask extends AsyncTask {

    @Override
    protected Object doInBackground(Object[] params) {
        // Unboxing a null id throws NullPointerException, so params[0] must hold a Long.
        long id = (Long) params[0];
        String content = (String) params[1];
        Context context = (Context) params[2];
        // A null coordinate is sent as 0; any other value must be a Double or the cast throws.
        double longitude = params[4] == null ? 0 : (Double) params[4];
        double latitude = params[5] == null ? 0 : (Double) params[5];
        String token = (String) params[6];
        TencentApiClient client = new TencentApiClient(new Account(token));
        // Unlike QQRepostTask, this uses the caller's coordinates; the callback reports success as
        // 2.
        client.comment(context, content, "json", id, longitude, latitude,
                new QQRepostTask.ResultCallback(context, 2));
        return null;
    }
}
