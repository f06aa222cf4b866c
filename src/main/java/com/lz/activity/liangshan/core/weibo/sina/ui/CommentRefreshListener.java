/*
 * Drives comment paging for WeiboListCommentActivity: each pull sets the header label, finds the
 * SinaCommentAdapter behind the list's HeaderViewListAdapter, and calls activity.loadComments with
 * an id bound from that adapter. Results arrive in ListCommentHandler, which ends the refresh, so
 * this class ends it itself only when no load is started.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.widget.HeaderViewListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.sina.logic.SinaCommentAdapter;
import com.lz.activity.liangshan.core.weibo.sina.webkit.WeiboComment;

/**
 * Pull down loads comments newer than the first one shown; pull up loads those older than the last.
 * With no comments shown, both only show the no-data toast.
 */
class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final WeiboListCommentActivity activity;

	CommentRefreshListener(WeiboListCommentActivity activity) {
		this.activity = activity;
	}

	private SinaCommentAdapter adapter() {
		// The list reports a HeaderViewListAdapter only when it has header or footer views;
		// otherwise this cast throws.
		HeaderViewListAdapter hadapter = (HeaderViewListAdapter) activity.listView.getAdapter();
		// No adapter, no wrapped adapter and an empty one all give null, meaning there is no id to
		// page from.
		if (hadapter == null || hadapter.getWrappedAdapter() == null
				|| hadapter.getWrappedAdapter().isEmpty()) {
			return null;
		}
		return (SinaCommentAdapter) hadapter.getWrappedAdapter();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		activity.refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("正在刷新");
		SinaCommentAdapter adapter = adapter();
		if (adapter == null) {
			ToastUtil.showToast(activity.context, R.string.noDatasError);
			// No load was started, so the refresh animation is stopped here.
			activity.refreshView.onRefreshComplete();
		} else {
			// Item 0 is the newest comment shown, so since_id requests only comments newer than
			// it.
			long sinceId = ((WeiboComment) adapter.getItem(0)).getId();
			activity.loadComments(activity.statusId, sinceId, 0L);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		activity.refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("正在加载更多");
		SinaCommentAdapter adapter = adapter();
		if (adapter == null) {
			ToastUtil.showToast(activity.context, R.string.noDatasError);
			activity.refreshView.onRefreshComplete();
		} else {
			// max_id is inclusive, so 1 is subtracted to leave out the last shown comment: last id
			// 500 gives max_id 499.
			long maxId = ((WeiboComment) adapter.getItem(adapter.getCount() - 1)).getId() - 1;
			activity.loadComments(activity.statusId, 0L, maxId);
		}
	}
}
