/*
 * Opens MoreWonderfulActivity when the attached view is clicked. It keeps the ServiceFragment only
 * to reach its context.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.content.Intent;
import android.view.View;

import com.lz.activity.liangshan.app.entry.MoreWonderfulActivity;

class MoreWonderfulClickListener implements View.OnClickListener {

	final ServiceFragment panel;

	MoreWonderfulClickListener(ServiceFragment panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(panel.context,
				MoreWonderfulActivity.class);
		panel.context.startActivity(intent);
	}
}
