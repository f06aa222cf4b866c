/*
 * Handles taps on the rows of a channel news list, reading the tapped NewsChannelNews from the
 * list's adapter. An item whose linkTo is "0" is an article: the click is logged and its detail
 * screen opens. Any other linkTo value is used as a channel id, and a topic list opens for it. A
 * null item only shows a toast, and only when the network is up.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.app.service.NewsChannelNews;
import com.lz.activity.liangshan.app.service.NewsChannelTitle;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;

/**
 * 条目点击事件（点击新闻时记录统计日志）
 */
class ChannelItemClickListener implements AdapterView.OnItemClickListener {
	final ChannelListFragment fragment;

	ChannelItemClickListener(ChannelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The parent's adapter wraps the list and its gallery header, so position counts the
		// header row too. Tapping the header gives null here, because it was added without data,
		// and lands in the toast branch.
		NewsChannelNews item = (NewsChannelNews) parent
				.getAdapter().getItem(position);

		if (item == null) {
			if (FileUtils.isNetworkAvailable(fragment.getActivity())) {
				ToastUtil.showToast(fragment.getActivity(),
						R.string.noDatasError);
			}
		} else {
			if (item.linkTo.equals("0")) {
				// 记录点击日志
				ActionLog actionLog = new ActionLog();

				actionLog.setActionId("1015");
				actionLog.setAppId("" + AppConfig.appId);

				actionLog.setDeviceId(AppConfig.deviceId);

				actionLog.setArticleId(item.id);

				actionLog.setSource(item.source);

				ActionLogger.getInstance().logAction(actionLog);

				Intent detailIntent = new Intent(
						fragment.context,
						FragmentContentActivity.class);
				detailIntent.putExtra("newsid", item.id);
				detailIntent.putExtra("channelId", item.channelId);
				// The name comes from the fragment, not from the item, so the detail screen gets
				// the list's channel name.
				detailIntent.putExtra("name", fragment.channelName);
				fragment.context.startActivity(detailIntent);
			} else {
				Intent detailIntent = new Intent(
						fragment.context,
						TopicListActivity.class);

				// A title object is built from the item, so the topic screen receives the linked
				// channel id as its channel and the item's headline as its name.
				NewsChannelTitle title = new NewsChannelTitle();
				title.channelId = item.linkTo;
				title.name = item.title;
				title.type = 2;

				detailIntent.putExtra("newsChannelTitle", title);

				fragment.context.startActivity(detailIntent);
			}
		}
	}
}
