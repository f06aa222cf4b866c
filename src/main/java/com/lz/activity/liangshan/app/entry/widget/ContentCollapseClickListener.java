/*
 * Click handler that advances the owning ContentDisplyer by one page through its nextPage method.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.View;

class ContentCollapseClickListener implements android.view.View.OnClickListener {
	final ContentDisplyer owner;

	ContentCollapseClickListener(ContentDisplyer contentdisplyer) {
		owner = contentdisplyer;
	}

	@Override
	public void onClick(View view) {
		owner.nextPage();
	}
}
