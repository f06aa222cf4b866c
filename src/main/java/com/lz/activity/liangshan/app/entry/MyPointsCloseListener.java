/*
 * Closes MyPointsActivity through finish when the attached view is clicked, which leaves the
 * screen underneath showing.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

class MyPointsCloseListener implements View.OnClickListener {
	final MyPointsActivity activity;

	MyPointsCloseListener(final MyPointsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		// 返回上一界面
		activity.finish();
	}
}
