/*
 * Handles pulls on the journal grid for JournalLoadTask. Pulling down does nothing. Pulling up
 * either reports that every page is loaded and ends the refresh, or runs loadMoreTask on a new
 * thread.
 */
package com.lz.activity.liangshan.app.entry.news;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ToastUtil;

/**
 * GridView刷新监听
 * 
 */
class NewsGridRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final JournalLoadTask task;

	NewsGridRefreshListener(JournalLoadTask task) {
		this.task = task;
	}

	/**
	 * Left empty, so a pull-down never loads or ends the refresh.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
	}

	/**
	 * Runs the next page request off the UI thread; the result comes back through loadHandler.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// 判断是否加载完成
		if (task.allLoaded) {
			// 显示加载信息
			ToastUtil.showToast(task.context, R.string.loadOver);
			// 更新完成后调用该方法结束刷新
			task.refreshView.onRefreshComplete();
		} else {
			// 加载新纪录并且显示
			new Thread(task.loadMoreTask).start();
		}
	}

}
