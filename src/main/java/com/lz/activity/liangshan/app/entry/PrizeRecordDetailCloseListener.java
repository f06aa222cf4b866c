/*
 * Closes PrizeRecordDetailActivity when the attached view is clicked, ending the detail screen.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

class PrizeRecordDetailCloseListener implements View.OnClickListener {
	final PrizeRecordDetailActivity activity;
	
	PrizeRecordDetailCloseListener(PrizeRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
