/*
 * A DisplayListener that closes the OfflineDisplayActivity it was built with; handle ignores the
 * context passed to it.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Context;

import com.lz.activity.liangshan.app.entry.widget.DisplayListener;

class OfflineDisplayCloseListener implements DisplayListener {
	final OfflineDisplayActivity activity;

	OfflineDisplayCloseListener(final OfflineDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(final Context context) {
		// 将当前新闻展示关闭
		activity.finish();
	}
}
