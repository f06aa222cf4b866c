/*
 * Finishes the PaperWeiboActivity it was built with whenever the view it is attached to is
 * clicked.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final PaperWeiboActivity activity;
	
	BackClickListener(final PaperWeiboActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
