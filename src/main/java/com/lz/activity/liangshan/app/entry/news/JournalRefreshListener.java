/*
 * Handles pull gestures on the journal grid. Pull-down does nothing; pull-up either reports that
 * everything is loaded or starts the owning task's load-more runnable on a new thread.
 */
package com.lz.activity.liangshan.app.entry.news;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ToastUtil;

class JournalRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final JournalGridTask owner;
	JournalRefreshListener(JournalGridTask owner) {
		this.owner=owner;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (owner.noMoreData) {
			ToastUtil.showToast(owner.context,
					R.string.loadOver);
			// The spinner must be stopped here, because no handler message will come to stop it.
			owner.pullGridView.onRefreshComplete();
		} else {
			new Thread(owner.loadMoreTask).start();
		}
	}
}
