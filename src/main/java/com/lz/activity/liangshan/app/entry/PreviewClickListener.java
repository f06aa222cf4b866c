/*
 * Starts PreviewActivity with a plain intent and no extras, from the PersonalCenterActivity's
 * context, when the attached view is clicked.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Intent;
import android.view.View;

class PreviewClickListener implements View.OnClickListener {

	final PersonalCenterActivity activity;
	
	PreviewClickListener(PersonalCenterActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, PreviewActivity.class);
		activity.context.startActivity(intent);
	}
}
