/*
 * Requests a status's comments off the UI thread with the shared WeiboBrowseActivity.session. The
 * arguments are context, refresh flag (Boolean), status id (String) and since id (Long). The
 * outcome reaches the context's handler through CommentFetchCallback, and the task's own result is
 * null.
 */
package com.lz.activity.liangshan.core.weibo.sina.logic;

import android.content.Context;
import android.os.AsyncTask;

import com.lz.activity.liangshan.core.weibo.sina.a.WeiboCommentApi;
import com.lz.activity.liangshan.core.weibo.sina.ui.WeiboBrowseActivity;

public class SendCommentTask extends AsyncTask {
    private boolean refresh = false;
    private String statusId;
    private long sinceId;
    Context context;

    protected String fetchData(Object... params) {
        String temp = null;
        context = (Context) params[0];
        refresh = (Boolean) params[1];
        statusId = (String) params[2];
        sinceId = (Long) params[3];
        WeiboCommentApi api = new WeiboCommentApi(WeiboBrowseActivity.session);
        api.getComments(statusId, sinceId, refresh, new CommentFetchCallback(this));
        return temp;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchData(params);
    }
}
