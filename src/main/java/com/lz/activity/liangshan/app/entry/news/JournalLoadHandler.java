package com.lz.activity.liangshan.app.entry.news;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * 在加载完毕数据后更新列表
 * 
 */
class JournalLoadHandler extends Handler {
	final JournalLoadTask task;

	JournalLoadHandler(JournalLoadTask task) {
		this.task = task;
	}

	/**
	 * Runs on the thread that created the handler; it appends a page and refreshes the cache and
	 * the grid.
	 */
	@Override
	public void handleMessage(Message msg) {

		List jns = (List) msg.obj;
		if (jns == null) {
			// 加载失败，结束刷新
			task.refreshView.onRefreshComplete();
			return;
		}
		// offset grows by the raw page size, even when addItems later skips duplicates.
		task.offset += jns.size();
		// 更新完成后调用该方法结束刷新
		task.refreshView.onRefreshComplete();
		// A short page, for example 3 items when pageSize is 8, sets allLoaded to true, and further
		// pull-ups then only show a notice.
		if (jns.size() < task.pageSize)
			task.allLoaded = true;
		else
			task.allLoaded = false;
		// This adds to the same list object the adapter was built with, and addItems then checks
		// contains on it.
		task.journals.addAll(jns);
		task.dataService.getCache().put(
				"XiangYangJournalListnews", task.journals);
		task.adapter.addItems(jns);
	}
}
