/*
 * Keeps the gallery's indicator in step with the selected top-news item by passing each selected
 * position to the task's gallery; clearing the selection does nothing.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.view.View;
import android.widget.AdapterView;

/**
 * 
 * 此类描述的是：Gallery滚动事件
 */
class TopNewsSelectListener implements AdapterView.OnItemSelectedListener {
	final TopNewsLoadTask task;

	TopNewsSelectListener(TopNewsLoadTask topnewsloadtask) {
		super();
		task= topnewsloadtask;
	}

	public void onItemSelected(AdapterView parent, View view,
			int position, long id) {
		task.gallery.getAds().updateIndicators(position);
	}
	public void onNothingSelected(AdapterView parent) {
	}
}
