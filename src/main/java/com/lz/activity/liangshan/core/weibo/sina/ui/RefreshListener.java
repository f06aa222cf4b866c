/*
 * Turns pull gestures on the browse list into weibo loads. Pull-down sets loadingMore to false and
 * passes the first listed status's id as loadWeibos' first id, so BrowseHandler replaces the rows.
 * Pull-up sets loadingMore to true and passes the last status's id as the second id, so
 * BrowseHandler appends. When no data is bound yet, either gesture just ends the refresh and shows
 * a no-data toast.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.widget.HeaderViewListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.sina.logic.SimpleListAdapter;
import com.lz.activity.liangshan.core.weibo.sina.webkit.Statuses;

// 向上或者向下滑动列表时触发
class RefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final WeiboBrowseActivity activity;

	RefreshListener(WeiboBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		HeaderViewListAdapter hadapter = (HeaderViewListAdapter) activity.listView
				.getAdapter();
		activity.refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("正在刷新");
		// The checks run in order: outer adapter, wrapped adapter, then emptiness. This lets a
		// screen that has not bound anything yet end the refresh without reaching getItem(0).
		if (hadapter == null || hadapter.getWrappedAdapter() == null
				|| hadapter.getWrappedAdapter().isEmpty()) {
			ToastUtil.showToast(activity.context, R.string.noDatasError);
			activity.refreshView.onRefreshComplete();
		} else {
			// Must be set before loadWeibos so BrowseHandler treats the result as a replacement.
			WeiboBrowseActivity.loadingMore = false;
			// 下拉刷新，获取列表第一条数据
			long minId = ((Statuses) ((SimpleListAdapter) hadapter
					.getWrappedAdapter()).getItem(0)).getId();
			activity.loadWeibos(minId, 0L, activity.perPage, activity.page);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		activity.refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("正在加载更多");
		HeaderViewListAdapter hadapter = (HeaderViewListAdapter) activity.listView
				.getAdapter();
		// 上拉，加载更多，
		if (activity.listView.getAdapter() != null
				&& !hadapter.getWrappedAdapter().isEmpty()) {
			WeiboBrowseActivity.loadingMore = true;
			// 上拉，获取列表最后一条数据
			long maxId = ((Statuses) hadapter.getWrappedAdapter().getItem(
					hadapter.getWrappedAdapter().getCount() - 1))
					.getId();
			activity.loadWeibos(0L, maxId, activity.perPage, activity.page);
		} else {
			activity.refreshView.onRefreshComplete();
			ToastUtil.showToast(activity.context, R.string.noDatasError);
		}
	}
}
