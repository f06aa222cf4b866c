/*
 * Closes open detail screens: on click it reads lists of activities kept in the activity's
 * dataCache under the keys "AdvertisementDetailActivity" and "StoreDetailActivity", and calls
 * finish on each entry that is not already finishing. A missing or empty list under either key is
 * skipped.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

import java.util.List;

class CloseDetailsClickListener
		implements
			View.OnClickListener {
	final StoreDetailActivity activity;

	CloseDetailsClickListener(StoreDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List arrayList = (List) activity.dataCache.getCache().get(
				"AdvertisementDetailActivity");
		if (arrayList != null && arrayList.size() != 0) {
			int cnt = arrayList.size();
			if (cnt != 0) {
				AdvertisementDetailActivity tmpActivity;
				for (int i = 0; i < cnt; i++) {
					// Entries must be of the cast activity type, or the cast throws.
					tmpActivity = (AdvertisementDetailActivity) arrayList
							.get(i);
					if (!tmpActivity.isFinishing()) {
						tmpActivity.finish();
					}
				}
			}
		}
		arrayList = (List) activity.dataCache.getCache().get(
				"StoreDetailActivity");
		if (arrayList != null && arrayList.size() != 0) {
			int cnt = arrayList.size();
			if (cnt != 0) {
				StoreDetailActivity tmpActivity;
				for (int i = 0; i < cnt; i++) {
					tmpActivity = (StoreDetailActivity) arrayList
							.get(i);
					if (!tmpActivity.isFinishing()) {
						tmpActivity.finish();
					}
				}
			}
		}
	}
}
