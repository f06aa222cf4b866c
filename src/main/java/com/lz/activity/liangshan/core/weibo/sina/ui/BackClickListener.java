/*
 * Click listener that finishes the comment list activity it was built with.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.view.View;

/**
 * Closes the comment list.
 */
class BackClickListener implements View.OnClickListener {
	final WeiboListCommentActivity activity;

	BackClickListener(WeiboListCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
