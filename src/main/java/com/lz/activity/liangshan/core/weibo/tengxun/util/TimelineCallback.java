/*
 * Receives the timeline API result and turns a successful JSON reply into timeline data through
 * the owning task. It hands that data to the screen's handler with message code 1, and a failed
 * reply shows a toast.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.util;

import android.os.Handler;
import android.os.Message;

import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.sina.ui.HandlerProvider;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.callback.HttpCallback;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.ModelResult;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineData;

import org.json.JSONObject;

/**
 * 获取微博的回调函数
 * 
 */
class TimelineCallback implements HttpCallback {

	final TimelineLoadTask task;

	TimelineCallback(TimelineLoadTask task) {
		this.task = task;
	}

	@Override
	public void onResult(Object obj) {
		ModelResult resp = (ModelResult) obj;
		if (resp != null && resp.isSuccess()) {
			JSONObject json = (JSONObject) resp.getData();
			QQUserTimeLineData timeline = task.parseTimeline(json);
			Message msg = new Message();
			msg.obj = timeline;
			msg.what = 1;
			// task.context must implement HandlerProvider; handleMessage is called directly, so it
			// runs on whatever thread delivers this callback rather than being queued.
			Handler handler = ((HandlerProvider) task.context).getHandler();
			handler.handleMessage(msg);
		} else if (resp != null) {
			ToastUtil.showToast(task.context, "发生异常");
		}
	}

}// end class
