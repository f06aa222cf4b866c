/*
 * Click handler for the back control of the advertisement detail screen; any click finishes the
 * activity it was built with.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

class AdvertisementDetailBackListener implements View.OnClickListener {
	final AdvertisementDetailActivity activity;

	AdvertisementDetailBackListener(AdvertisementDetailActivity advertisementdetailactivity) {
		super();
		activity = advertisementdetailactivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
