/*
 * Back button handler for the content screen; it clears the intent held in the application's extra
 * field before finishing the activity.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

class ContentBackListener implements View.OnClickListener {
	final ContentActivity activity;

	ContentBackListener(ContentActivity contentactivity) {
		super();
		activity = contentactivity;
	}

	public void onClick(View view) {
		((LauncherApplication) activity.context.getApplicationContext()).extra = null;
		activity.finish();
	}
}
