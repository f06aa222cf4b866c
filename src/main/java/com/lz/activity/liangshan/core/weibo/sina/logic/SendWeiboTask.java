/*
 * Sends a StatusApi.repost request off the UI thread with the shared WeiboBrowseActivity.session
 * and reports through TimelineLoadCallback. The arguments are since id (Long), accessToken
 * (String), ShareTargetType, context and a message code (Integer). The code becomes the what of
 * the success message, so each caller picks what its handler receives. The task's own result is
 * null.
 */
package com.lz.activity.liangshan.core.weibo.sina.logic;

import android.content.Context;
import android.os.AsyncTask;

import com.lz.activity.liangshan.core.weibo.sina.a.ShareTargetType;
import com.lz.activity.liangshan.core.weibo.sina.a.StatusApi;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboRequestListener;
import com.lz.activity.liangshan.core.weibo.sina.ui.WeiboBrowseActivity;

public class SendWeiboTask extends AsyncTask {
    private long sinceId;
    private String accessToken;
    private ShareTargetType feedType;
    Context context;

    int messageWhat = 0;
    private WeiboRequestListener callback = new TimelineLoadCallback(this);

    protected String fetchTimeline(Object... params) {
        String result = null;
        sinceId = (Long) params[0];
        accessToken = (String) params[1];
        feedType = (ShareTargetType) params[2];
        context = (Context) params[3];
        messageWhat = (Integer) params[4];
        StatusApi atlApi = new StatusApi(WeiboBrowseActivity.session);
        atlApi.repost(sinceId, accessToken, feedType, callback);
        return result;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchTimeline(params);
    }
}
