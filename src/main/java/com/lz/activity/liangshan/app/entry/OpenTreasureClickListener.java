/*
 * Opens TreasureActivity from the points screen on each click, leaving MyPointsActivity open
 * beneath it.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Intent;
import android.view.View;

class OpenTreasureClickListener implements View.OnClickListener {
	final MyPointsActivity activity;

	OpenTreasureClickListener(final MyPointsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		final Intent intent = new Intent(activity,
				TreasureActivity.class);
		activity.startActivity(intent);
	}
}
