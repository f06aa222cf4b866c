/*
 * Click listener that finishes WeiBoHostActivity, closing the whole screen.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

class WeiBoCloseListener implements View.OnClickListener {
	final WeiBoHostActivity activity;

	WeiBoCloseListener(WeiBoHostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
