/*
 * Fetches one news item's content on its own thread and reports it through a Handler. It builds
 * the getNewsFlashById URL from the server address and newsId, opens it with the HTTP URL source
 * module and parses the stream with NewsContentParser. The result goes out as a what-0 message,
 * the code TopicNewsHandler acts on.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.os.Handler;
import android.os.Message;

import com.lz.activity.liangshan.app.entry.LauncherApplication;
import com.lz.activity.liangshan.network.ServerConfig;
import com.lz.activity.liangshan.framework.module.service.HttpUrlSource;
import com.lz.activity.liangshan.framework.module.service.UrlStreamSource;
import com.lz.activity.liangshan.core.db.bean.NewsContent;
import com.lz.activity.liangshan.core.xml.NewsContentParser;
import com.lz.activity.liangshan.core.util.FileUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class NewsContentLoader extends Thread {
	
	final TopicItemClickListener listener;
	final String newsId;
	final Handler handler;

	NewsContentLoader(TopicItemClickListener listener, String newsId,
			Handler handler) {
		this.listener = listener;
		this.newsId = newsId;
		this.handler = handler;
	}

	@Override
	public void run() {
		UrlStreamSource loader = (UrlStreamSource) LauncherApplication.moduleManager
				.getLookup().findModule(HttpUrlSource.class);
		List<String> params2 = new ArrayList<String>();
		params2.add(newsId);
		// The single newsId is the one value for the template's one # marker.
		String url = FileUtils.fillHashPlaceholders(ServerConfig.getServerUrl()
				+ "/wendao/newsFlashClient/getNewsFlashById.action?newsFlashId=#", params2);
		NewsContent xmlObj = null;
		try {
			InputStream is = loader.openStream(url);
			xmlObj = NewsContentParser.getInstance().parse(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Message msg = handler.obtainMessage(0, xmlObj);
		handler.sendMessage(msg);
	}
}
