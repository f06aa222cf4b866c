/*
 * Takes load-more results, stops the pull-to-refresh spinner, and appends the page to the owning
 * task's list, cache and adapter.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class JournalGridHandler extends Handler {
	final JournalGridTask owner;
	JournalGridHandler(JournalGridTask owner) {
		this.owner=owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.pullGridView.onRefreshComplete();

		List pm = (List) msg.obj;
		// On failure, offset and noMoreData stay unchanged, so the next pull asks for the same
		// page again.
		if (pm == null) {
			// 加载失败
			return;
		}
		owner.offset += pm.size();
		// A short page marks the end: with pageSize 8, a page of 5 sets noMoreData.
		if (pm.size() < owner.pageSize) {
			owner.noMoreData = true;
		} else {
			owner.noMoreData = false;
		}
		owner.journals.addAll(pm);
		owner.cache.getCache().put("XiangYangJournalList", owner.journals);
		owner.adapter.setItems(owner.journals);
	}
}
