/*
 * Sends a repost from the AsyncTask background thread and reports through ResultCallback, which
 * QQCommentTask also uses. ResultCallback turns the ModelResult into an empty message on the
 * Handler of the HandlerProvider context: the given success code, or 3 otherwise.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lz.activity.liangshan.core.weibo.sina.ui.HandlerProvider;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.api.TencentApiClient;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.callback.HttpCallback;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.Account;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.ModelResult;

/**
 * 转播一条腾讯微博。参数依次为：微博 id（Long）、转播内容、未用、Context（须实现 HandlerProvider）、未用、accessToken。
 * 成功时向 Context 的 Handler 发送 what 1，失败时发送 what 3。
 */
public class QQRepostTask extends AsyncTask {
    private Context context;

    @Override
    protected Object doInBackground(Object[] params) {
        long id = (Long) params[0];
        String content = (String) params[1];
        // Kept in a field and also handed to ResultCallback, which holds its own reference.
        context = (Context) params[3];
        String token = (String) params[5];
        TencentApiClient client = new TencentApiClient(new Account(token));
        // Coordinates are fixed at 0 for reposts; the callback reports success as 1.
        client.repost(context, content, "json", id, 0, 0, new ResultCallback(context, 1));
        return null;
    }

    /**
     * 把接口结果转为 Handler 消息：成功为 successWhat，否则为 3。
     */
    static class ResultCallback implements HttpCallback {
        /**
         * Must implement HandlerProvider, or onResult throws ClassCastException.
         */
        private final Context context;
        private final int successWhat;

        ResultCallback(Context context, int successWhat) {
            this.context = context;
            this.successWhat = successWhat;
        }

        @Override
        public void onResult(Object result) {
            ModelResult r = (ModelResult) result;
            // A null result and a non-successful ModelResult both map to 3, so callers cannot tell
            // them apart; result must still be a ModelResult or the cast throws.
            int what = (r != null && r.isSuccess()) ? successWhat : 3;
            ((HandlerProvider) context).getHandler().sendEmptyMessage(what);
        }
    }
}
