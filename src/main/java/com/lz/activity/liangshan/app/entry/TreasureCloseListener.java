/*
 * Click listener that finishes TreasureActivity, closing the lottery screen.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

class TreasureCloseListener implements View.OnClickListener {
	final TreasureActivity activity;

	TreasureCloseListener(TreasureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
