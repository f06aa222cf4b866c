/*
 * Fetches the next page of journals for a JournalLoadTask. It requests pageSize items starting at
 * the task's current offset and hands the list, or null when the query returns no map, to the
 * task's loadHandler, which appends it on that handler's thread.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.os.Message;

import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.service.loader.NavAltQueryApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class JournalPageLoader implements Runnable {

	final JournalLoadTask task;

	JournalPageLoader(JournalLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {

		List<String> tparams = new ArrayList<String>();
		tparams.add(AppConfig.CHANNEL_ID);
		tparams.add(String.valueOf(task.offset));
		tparams.add(String.valueOf(task.pageSize));
		tparams.add(String.valueOf(2));

		Map data = (Map) NavAltQueryApi
				.getInstance().queryNavAlt(task.context, tparams);
		// 请求失败时传递空结果
		List newJournals = data == null ? null : (List) data.get("journals");

		Message m = new Message();
		m.obj = newJournals;
		task.loadHandler.sendMessage(m);

	}
}
