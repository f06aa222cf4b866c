/*
 * Closes PrizeRecordActivity when the attached view is clicked.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

class PrizeRecordCloseListener implements View.OnClickListener {
	final PrizeRecordActivity activity;
	
	PrizeRecordCloseListener(PrizeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
