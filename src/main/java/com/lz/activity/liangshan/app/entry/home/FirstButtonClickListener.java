package com.lz.activity.liangshan.app.entry.home;

import android.view.View;

/**
 * The first button on the services top bar: loads the districts, ads and stores again.
 */
class FirstButtonClickListener implements View.OnClickListener {

	final ServiceFragment panel;

	FirstButtonClickListener(ServiceFragment panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// A new task on every click, because an AsyncTask instance can be executed only once.
		new LoadServicesTask(panel).execute();
	}
}
