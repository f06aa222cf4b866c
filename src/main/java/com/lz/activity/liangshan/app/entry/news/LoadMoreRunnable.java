/*
 * Runs on a worker thread to fetch the next page of videos for the configured channel, starting at
 * the task's current offset. It then posts the result to the task's handler, which updates the
 * grid.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.os.Message;

import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.service.loader.VideoListService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class LoadMoreRunnable implements Runnable {
	final VideoListTask task;

	LoadMoreRunnable(VideoListTask videoListTask) {
		this.task = videoListTask;
	}

	@Override
	public void run() {
		// Request parameters are positional: channel id, offset, page size. For example, with
		// offset 8 and page size 8 the list is [channelId, "8", "8"].
		List<String> list = new ArrayList<String>();
		list.add(AppConfig.channelId);
		list.add(String.valueOf(this.task.offset));
		list.add(String.valueOf(this.task.pageSize));
		Map<String, Object> resultMap = (Map<String, Object>) VideoListService.getInstance().queryNavGroup(
				this.task.context, list);
		// 请求失败时传递 null，由 handler 结束刷新
		List videos = resultMap != null ? (List) resultMap.get("videos") : null;
		Message localMessage = new Message();
		localMessage.obj = videos;
		// Only VideoListHandler advances offset, when it handles this message. A second load
		// started before then sends the same offset again.
		this.task.handler.sendMessage(localMessage);
	}
}
