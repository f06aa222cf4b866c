/*
 * Handles pull gestures on a channel list. Pulling down anchors on the first news row, pulling up
 * on the last one. Each builds a URL from the channel id, the anchor's URL-encoded publish time, a
 * count string and the anchor's id, then calls the fragment's loadNews with that row as lastItem.
 * An empty list turns a pull-down into a full first load and a pull-up into a toast.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.widget.HeaderViewListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.NewsChannelNews;
import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 刷新接口
 */
class ChannelRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final ChannelListFragment fragment;

	ChannelRefreshListener(ChannelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// 加载第一页
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) fragment.listView
				.getAdapter();
		// Clears the label on each pull, so no stale last-updated text shows while loading.
		fragment.refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("");

		// getWrappedAdapter skips the gallery header, so getItem(0) below is the first news row,
		// not the header.
		if (adapter == null || adapter.getWrappedAdapter() == null
				|| adapter.getWrappedAdapter().isEmpty()) {
			fragment.loadChannelList();
		} else {
			NewsChannelNews item = (NewsChannelNews) adapter
					.getWrappedAdapter().getItem(0);
			ArrayList param = new ArrayList();
			param.add(fragment.channelId);
			// The publish time is placed inside the URL, so it is URL-encoded first.
			param.add(URLEncoder.encode(item.publishTime));
			param.add("100");
			param.add(item.id);

            String url = FileUtils.fillHashPlaceholders(ApiPaths.channelRefreshUrl,
                    param);
            fragment.loadNews(url, ChannelRequestType.channel_refresh, item);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// 加载下一页
		fragment.refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("");
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) fragment.listView
				.getAdapter();

		// A pull-up needs an existing last row as its anchor. Without one, no load starts, so the
		// spinner is stopped here at once.
		if (fragment.listView.getAdapter() == null
				|| adapter.getWrappedAdapter().isEmpty()) {
			fragment.refreshView.onRefreshComplete();
			ToastUtil.showToast(fragment.context, R.string.noDatasError);
		} else {
			// The last row is index getCount() - 1 of the wrapped adapter, e.g. 25 rows gives
			// index 24.
			NewsChannelNews item = (NewsChannelNews) adapter
					.getWrappedAdapter().getItem(
							adapter.getWrappedAdapter().getCount() - 1);
			ArrayList param = new ArrayList();
			param.add(fragment.channelId);
			param.add(URLEncoder.encode(item.publishTime));
			param.add("15");
			param.add(item.id);

			String url = FileUtils.fillHashPlaceholders(ApiPaths.channelLoadMoreUrl,
					param);
			fragment.loadNews(url, ChannelRequestType.channel_LoadMore, item);
		}
	}
}
