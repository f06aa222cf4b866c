/*
 * Opens the share popup on click, passing the activity's launchIntent and the clicked view.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

class ContentActionClickListener implements View.OnClickListener {
	final ContentActivity activity;

	ContentActionClickListener(ContentActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.showSharePopup(activity.launchIntent, v);
	}
}
