/*
 * Loads a paper article's page data on its own thread. It passes the item's URL as the only
 * parameter to PageContentLoader, using the topic task's context, and sends the resulting map,
 * which may be null, to the given handler.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.os.Handler;
import android.os.Message;

import com.lz.activity.liangshan.app.service.loader.PageContentLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PaperLoader extends Thread {

	final TopicItemClickListener listener;
	final String url;
	final Handler handler;

	PaperLoader(TopicItemClickListener listener, String url,
			Handler handler){
		this.listener = listener;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		List<String> params = new ArrayList<String>();
		params.add(url);
		Map data = (Map) PageContentLoader.getInstance().load(
				listener.topicTask.context, params);
		Message msg = handler.obtainMessage();
		msg.obj = data;
		handler.sendMessage(msg);
	}
}
