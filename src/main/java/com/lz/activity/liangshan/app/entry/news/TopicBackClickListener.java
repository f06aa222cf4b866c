/*
 * Closes the topic screen on back. The task's context is cast to TopicItemsActivity and finished,
 * so that context has to be one.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.view.View;

import com.lz.activity.liangshan.app.entry.TopicItemsActivity;

/**
 * 专题返回事件监听
 * 
 */
class TopicBackClickListener implements View.OnClickListener {
	final TopicLoadTask topicTask;

	TopicBackClickListener(TopicLoadTask topicTask) {
		this.topicTask = topicTask;
	}

	@Override
	public void onClick(View v) {
		((TopicItemsActivity) topicTask.context).finish();
	}
}
