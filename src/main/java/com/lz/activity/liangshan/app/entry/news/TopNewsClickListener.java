/*
 * Handles taps on the top-news gallery that TopNewsLoadTask sets up. A tap logs action 1015 with
 * the tapped item's id and title, then opens FragmentContentActivity for that item through the
 * task's context.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.fragment.FragmentContentActivity;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.app.service.NewsChannelNews;
import com.lz.activity.liangshan.core.db.bean.ActionLog;

/**
 * 
 * 此类描述的是：点击事件
 */
class TopNewsClickListener implements AdapterView.OnItemClickListener {
	final TopNewsLoadTask task;

	TopNewsClickListener(TopNewsLoadTask topnewsloadtask) {
		super();
		task = topnewsloadtask;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The item comes from the gallery's own adapter, and a null item ends the tap with no log
		// entry and no navigation.
		NewsChannelNews item = (NewsChannelNews) parent.getAdapter().getItem(
				position);
		if (item != null) {
			ActionLog log = new ActionLog();
			log.setActionId("1015");
			log.setUserId("" + AppConfig.userId);
			log.setDeviceId(AppConfig.deviceId);
			log.setArticleId(item.id);
			log.setArticle(item.title);
			ActionLogger.getInstance().logAction(log);
			String url = item.linkTo;
			Intent intent = new Intent(task.context, FragmentContentActivity.class);
			intent.putExtra("newsid", item.id);
			intent.putExtra("channelId", item.channelId);
			// The "name" extra carries the item's channel name, alongside its news id and channel
			// id.
			intent.putExtra("name", item.channelName);
			task.context.startActivity(intent);
		}
	}
}
