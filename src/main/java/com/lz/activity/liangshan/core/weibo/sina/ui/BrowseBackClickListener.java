/*
 * Handles a click on the browse screen's back control by calling the activity's onDestroy directly
 * and then finish() to close it.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.view.View;

class BrowseBackClickListener implements View.OnClickListener {

	final WeiboBrowseActivity activity;

	BrowseBackClickListener(WeiboBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onDestroy();
		activity.finish();
	}
}
