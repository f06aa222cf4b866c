/*
 * Runs a user timeline request off the UI thread and turns its JSON reply into Statuses objects.
 * execute takes seven arguments in a fixed order, and doInBackground unpacks them into
 * StatusApi.getUserTimeline with a CommentLoadCallback, which posts the parsed list through the
 * context's handler. The task's own result is always null, so the list reaches the screen only
 * through the callback.
 */
package com.lz.activity.liangshan.core.weibo.sina.logic;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.lz.activity.liangshan.core.weibo.sina.a.FeatureType;
import com.lz.activity.liangshan.core.weibo.sina.a.StatusApi;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboAccessToken;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboRequestListener;
import com.lz.activity.liangshan.core.weibo.sina.webkit.Statuses;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentLoadTask extends AsyncTask {

    private WeiboAccessToken api;
    private int pageNum;
    private long sinceId = 0;
    private long maxId = 0;
    private int pageSize;
    private long userId = 0;
    Context context;
    private WeiboRequestListener callback = new CommentLoadCallback(this);
    private Handler handler = new CommentLoadHandler(this);

    protected String loadComments(Object... params) {
        String temp = null;
        // The order is context, page size (Integer), since id (Long), token, max id (Long), user
        // id (Long), page number (Integer). A wrong boxed type throws ClassCastException, and a
        // null number throws NullPointerException on unboxing.
        context = (Context) params[0];
        pageSize = (Integer) params[1];
        sinceId = (Long) params[2];
        api = (WeiboAccessToken) params[3];
        maxId = (Long) params[4];
        userId = (Long) params[5];
        pageNum = (Integer) params[6];
        StatusApi statusApi = new StatusApi(api);
        statusApi.getUserTimeline(sinceId, maxId, userId, pageNum, pageSize, false,
                FeatureType.ALL, false, callback);
        return temp;
    }

    protected void deliverResult(String text) {
        // This calls AsyncTask's own onPostExecute, not this class's override, so it does not
        // recurse.
        super.onPostExecute(text);
    }

    public List parseComments(String timelineResult) {
        List statusList = new ArrayList();
        try {
            JSONObject timeline = new JSONObject(timelineResult);
            // getJSONArray throws when the key is missing or is not an array, and the catch below
            // then returns an empty list.
            JSONArray statuses = timeline.getJSONArray("statuses");
            for (int i = 0, j = statuses.length(); i < j; i++) {
                JSONObject obj = (JSONObject) statuses.opt(i);
                Statuses status = new Statuses();
                status = status.parse(obj);
                if (status != null)
                    statusList.add(status);
            }
        } catch (JSONException e) {
            // On a parse error, the statuses collected before it are still returned, and entries
            // that parse to null are skipped.
            e.printStackTrace();
        }
        return statusList;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadComments(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((String) result);
    }
}
