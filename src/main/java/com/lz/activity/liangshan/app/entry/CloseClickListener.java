/*
 * Finishes the PersonalCenterActivity it holds when its view is clicked, and touches no other
 * state of that activity.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final PersonalCenterActivity activity;
	
	CloseClickListener(final PersonalCenterActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
		
	}
}
