/*
 * Runs a Tencent timeline request off the main thread and leaves delivery to TimelineCallback.
 * doInBackground stores the context and request values before issuing the request. The callback
 * later reads that context and calls parseTimeline, which uses the stored user name.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.util;

import android.content.Context;
import android.os.AsyncTask;

import com.lz.activity.liangshan.core.weibo.tengxun.sdk.api.ApiClient;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.callback.HttpCallback;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineData;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取微博数据的异步线程
 *
 */
public class TimelineLoadTask extends AsyncTask {
	private String userName = null;
	private long timestamp = 0;
	
	private long pageTime = 0;
	
	private int requestType = 0;
	
	Context context;
	private String token;
	/**
	 * Created together with this task, so the callback always reaches back into this instance.
	 */
	private HttpCallback callback = new TimelineCallback(this);
	
	/**
	 * 将json数据转化为timeline对象
	 * 
	 * @param json
	 * @return
	 */
	final QQUserTimeLineData parseTimeline(JSONObject json) {
		QQUserTimeLineData timeline = new QQUserTimeLineData();
		
		// On a JSONException the stack trace is printed and the partly filled timeline is
		// returned, so any later fields keep their defaults.
		try {
			JSONObject data = json.getJSONObject("data");
			timeline.hasNext = data.getInt("hasnext");
			JSONArray array = data.getJSONArray("info");
			if (array.length() > 0) {
				List timelineItems = new ArrayList();
				QQUserTimeLineInfo item = new QQUserTimeLineInfo();
				for (int i = 0; i < array.length(); i++) {
					// One QQUserTimeLineInfo serves as the parser, and each call's return value is
					// the item added.
					QQUserTimeLineInfo timelineItem = item.parse(array.getJSONObject(i));
					timelineItems.add(timelineItem);
				}
				timeline.infoList = timelineItems;
			}
			
			timeline.timestamp = data.getLong("timestamp");
			timeline.totalNum = data.getInt("totalnum");
			
			JSONObject user = data.getJSONObject("user");
			
			// The nickname is read from the user object using userName as the key.
			timeline.userNick = user.getString(userName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return timeline;
	}


	@Override
	protected Object doInBackground(Object... arg0) {
		// Arguments must come in this order: Context, Integer request type, String user name,
		// String token, Long timestamp, Long page time; any other type fails at its cast.
		context = (Context) arg0[0];
		requestType = (Integer) arg0[1];
		userName = (String) arg0[2];
		token = (String) arg0[3];
		timestamp = (Long) arg0[4];
		pageTime = (Long) arg0[5];
		ApiClient client = ApiClient.getInstance(token);
		
		// Asks for 10 items per page in json: the row's timestamp is the page time and its id the
		// last id. Results arrive through callback, so this always returns null.
		client.requestTimeline(context, requestType, timestamp, 10, pageTime, userName, null ,0 , 0, "json", callback, null, 4);
		return null;
	}
}// end class
