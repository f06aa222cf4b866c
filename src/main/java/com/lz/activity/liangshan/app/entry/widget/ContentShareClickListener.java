/*
 * Click handler that passes the ContentDisplyer's context to its DisplayListener, so the listener
 * field must be set before the first click.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.View;

class ContentShareClickListener implements android.view.View.OnClickListener {
	final ContentDisplyer owner;

	ContentShareClickListener(ContentDisplyer contentdisplyer) {
		owner = contentdisplyer;
	}

	@Override
	public void onClick(View view) {
		owner.listener.handle(owner.getContext());
	}
}
