/*
 * Handles a click on the discussion screen's back control by calling the activity's onDestroy
 * directly and then finish() to close it.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.view.View;

class DiscussBackClickListener implements View.OnClickListener {

	final WeiboDiscussActivity activity;

	DiscussBackClickListener(WeiboDiscussActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onDestroy();
		activity.finish();
	}
}
