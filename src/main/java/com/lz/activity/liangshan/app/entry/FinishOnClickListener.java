/*
 * Closes the Ads_ServiceListItemActivity it was built with when the attached view is clicked; the
 * view itself is ignored.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	final Ads_ServiceListItemActivity activity;

	FinishOnClickListener(Ads_ServiceListItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
