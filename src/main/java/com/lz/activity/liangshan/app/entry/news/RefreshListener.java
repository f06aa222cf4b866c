/*
 * Handles pull gestures on the video grid. A pull-up either reports that all data is loaded and
 * ends the refresh, or starts a background fetch of the next page.
 */
package com.lz.activity.liangshan.app.entry.news;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ToastUtil;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final VideoListTask task;

	RefreshListener(VideoListTask videoListTask) {
		this.task = videoListTask;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase) {
		if (this.task.noMoreData) {
			ToastUtil.showToast(this.task.context, R.string.loadOver);
			this.task.pullList.onRefreshComplete();
		} else {
			// Each pull starts a new thread running the same shared LoadMoreRunnable.
			// VideoListHandler ends the refresh when the result arrives.
			new Thread(this.task.loadMoreTask).start();
		}
	}
}
