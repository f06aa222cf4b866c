/*
 * Background task that asks the comment API for one page of comments on a status and turns the
 * JSON reply into WeiboComment objects. The result reaches the UI through CommentLoadCallback, not
 * through the task's return value, which is always null.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lz.activity.liangshan.core.weibo.sina.a.CommentFilterType;
import com.lz.activity.liangshan.core.weibo.sina.a.WeiboCommentApi;
import com.lz.activity.liangshan.core.weibo.sina.webkit.WeiboComment;

class CommentLoadTask extends AsyncTask {
	final WeiboListCommentActivity activity;

	CommentLoadTask(WeiboListCommentActivity activity) {
		this.activity = activity;
	}

	protected String fetchComments(Object... params) {

		// Params must hold three Longs in the order status id, since id, max id, which is how
		// loadComments builds them.
		long statuse_id = (Long) params[0];
		long since_id = (Long) params[1];
		long max_id = (Long) params[2];

		WeiboCommentApi studentAPI = new WeiboCommentApi(
				WeiboBrowseActivity.session);
		// Requests 10 comments from page 1 with no filtering, using the shared static session.
		studentAPI.getComments(statuse_id, since_id, max_id, 10, 1,
				CommentFilterType.ALL,
				new CommentLoadCallback(this));

		return null;

	}

	@Override
	protected Object doInBackground(Object[] params) {

		return fetchComments(params);
	}

	/**
	 * Keeps whatever was parsed before a JSON error, so a reply without a "comments" array yields
	 * an empty list.
	 */
	ArrayList parseComments(String jsoncontent) {
		ArrayList studetnts = new ArrayList();
		try {

			JSONObject jsonData = new JSONObject(jsoncontent);
			JSONArray jsonArray = jsonData.getJSONArray("comments");
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);

				studetnts.add(new WeiboComment().parse(jsonObj));
			}

		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		return studetnts;
	}

}
