/*
 * Click listener that closes the write screen by finishing the activity it was given.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final WeiboWriteAndReport activity;

	FinishClickListener(WeiboWriteAndReport activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
