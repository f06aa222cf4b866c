/*
 * Handles the message LoadMoreRunnable posts after a load-more request. It ends the pull refresh,
 * then appends the page to the task's list, advances the offset, updates the end-of-data flag,
 * caches the list and refreshes the grid.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class VideoListHandler extends Handler {
	final VideoListTask task;

	VideoListHandler(VideoListTask videoListTask) {
		this.task = videoListTask;
	}

	@Override
	public void handleMessage(Message localMessage) {
		List newItems = (List) localMessage.obj;
		this.task.pullList.onRefreshComplete();
		if (newItems == null) {
			return;
		}
		this.task.offset = this.task.offset + newItems.size();
		// A short page is treated as the last one. With pageSize 8, receiving 5 items sets
		// noMoreData and receiving 8 clears it.
		if(newItems.size() < this.task.pageSize){
			this.task.noMoreData = true;
		}else{
			this.task.noMoreData = false;
		}
		this.task.videos.addAll(newItems);
		// Stores the grown list under the key VideoListTask reads first, so the next load starts
		// from every page fetched so far.
		this.task.service.getCache().put("ZuixiangyangMainList", this.task.videos);
		this.task.adapter.setItems(this.task.videos);
	}
}
