/*
 * Ends SignInActivity when the attached view is clicked, without running any sign-in.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

class SignInCloseListener implements View.OnClickListener {
	final SignInActivity activity;
	
	SignInCloseListener(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
