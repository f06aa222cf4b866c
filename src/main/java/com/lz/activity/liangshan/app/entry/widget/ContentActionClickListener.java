/*
 * Click handler that moves the owning ContentDisplyer back one page by calling its previousPage
 * method.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.View;

class ContentActionClickListener implements android.view.View.OnClickListener {
	final ContentDisplyer owner;

	ContentActionClickListener(ContentDisplyer contentdisplyer) {
		owner = contentdisplyer;
	}

	@Override
	public void onClick(View view) {
		owner.previousPage();
	}
}
