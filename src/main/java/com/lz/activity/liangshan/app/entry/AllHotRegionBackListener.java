/*
 * Click handler for the back control of the hot-region list screen; any click finishes the
 * activity it was built with.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

class AllHotRegionBackListener implements View.OnClickListener {
	final AllHotRegionListActivity activity;

	AllHotRegionBackListener(AllHotRegionListActivity allhotregionlistactivity) {
		super();
		activity = allhotregionlistactivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
