/*
 * Fetches the next page of journals on a worker thread and hands the result to the owning task's
 * handler. The request has the same shape as the first-page request: the column id, the current
 * offset as start, pageSize as count, and a fixed 1.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.os.Message;

import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.service.loader.NavAltQueryApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class JournalLoadMoreRunnable implements Runnable {
	
	final JournalGridTask owner;
	JournalLoadMoreRunnable(JournalGridTask owner) {
		this.owner=owner;
	}
	
	@Override
	public void run() {
		List params = new ArrayList();
		
		params.add(AppConfig.journalColumnId);
		// 记录开始位置
		params.add(String.valueOf(owner.offset));

		// 记录总数
		params.add(String.valueOf(owner.pageSize));
		params.add(String.valueOf(1));
		
		Map python = (Map) NavAltQueryApi.getInstance().queryNavAlt(owner.context,
				params);
		// 请求失败时传递空结果
		List pm = python == null ? null : (List) python.get("journals");
		Message msg = new Message();
		msg.obj = pm;
		// offset is advanced only when the handler processes this message, so a load started
		// before that reuses the same start position.
		owner.handler.sendMessage(msg);
	}

}
