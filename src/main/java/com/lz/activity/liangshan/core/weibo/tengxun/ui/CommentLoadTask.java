/*
 * Runs one comment-list request for the list activity. execute receives the status id, the load
 * type and two paging values, in that order. fetchComments unpacks them, builds an API client from
 * the ACCESS_TOKEN value held by TencentAuthHelper and issues the request with
 * CommentLoadCallback. That callback later calls parseTimeline to turn the response JSON into a
 * QQUserTimeLineData. The background method itself returns null, so results arrive only through
 * the callback.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.os.AsyncTask;

import com.lz.activity.liangshan.core.weibo.tengxun.sdk.TencentAuthHelper;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.api.CommentApi;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.callback.HttpCallback;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.Account;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineData;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentLoadTask extends AsyncTask {
    final WeiboQQListCommentActivity activity;
    private long statusId;
    private int type = 0;
    private long sinceId;
    private long maxId;

    CommentLoadTask(WeiboQQListCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns null when the response has no "data" object. On a JSONException it returns whatever
     * fields were filled before the failure. infoList is assigned only when the info array has at
     * least one element.
     */
    QQUserTimeLineData parseTimeline(JSONObject jsonObject) {
        QQUserTimeLineData mlist = new QQUserTimeLineData();
        try {

            if(jsonObject.isNull("data")){
                mlist=null;
            }else{
                JSONObject data = jsonObject.getJSONObject("data");
                mlist.hasNext = data.getInt("hasnext");

                JSONArray infoArray =data.getJSONArray("info");
                if(infoArray.length()>0) {
                    List<QQUserTimeLineInfo> list=new ArrayList<QQUserTimeLineInfo>();
                    QQUserTimeLineInfo quserTimeLine=new QQUserTimeLineInfo();
                    for (int j = 0; j < infoArray.length(); j++) {
                        list.add(quserTimeLine.parse(infoArray.getJSONObject(j)));
                    }
                    mlist.infoList= list;
                }
                mlist.timestamp = data.getLong("timestamp");
                mlist.totalNum=data.getInt("totalnum");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mlist;

    }

    HttpCallback callback = new CommentLoadCallback(this);

    protected String fetchComments(Object... args) {

         // These casts match what loadComments packs: autoboxed long values arrive as Long and the
         // int type as Integer. Passing any other types throws ClassCastException here.
         statusId = (Long) args[0];
         type = (Integer) args[1];
         sinceId = (Long) args[2];
         maxId = (Long) args[3];
        Account mWeibo =
                new Account(TencentAuthHelper.getValue(activity.getApplicationContext(), "ACCESS_TOKEN"));
        CommentApi method=new CommentApi(mWeibo);
        method.getComments(activity.context, "json", 2, statusId, type, sinceId, 20, maxId, callback, null, 4);


        return null;
    }

    @Override
    protected Object doInBackground(Object[] args) {

        return fetchComments(args);
    }

}
