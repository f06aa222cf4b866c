/*
 * Opens PrizeRecordActivity from the points screen on each click, leaving MyPointsActivity open
 * beneath it.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Intent;
import android.view.View;

class OpenPrizeRecordClickListener implements View.OnClickListener {
	final MyPointsActivity activity;

	OpenPrizeRecordClickListener(final MyPointsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		final Intent intent = new Intent(activity,
				PrizeRecordActivity.class);
		activity.startActivity(intent);
	}
}
