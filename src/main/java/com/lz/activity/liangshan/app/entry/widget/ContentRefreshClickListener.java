/*
 * Click handler that shows or hides the owning ContentDisplyer's bottom bar through
 * toggleBottomBar.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.View;

class ContentRefreshClickListener implements android.view.View.OnClickListener {
	final ContentDisplyer owner;

	ContentRefreshClickListener(ContentDisplyer contentdisplyer) {
		owner = contentdisplyer;
	}

	@Override
	public void onClick(View view) {
		owner.toggleBottomBar();
	}
}
