/*
 * Starts a fresh LoginTask on each tap, because an AsyncTask instance can be executed only once.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		final LoginTask loginTask = new LoginTask(activity);
		loginTask.execute();
	}
}
