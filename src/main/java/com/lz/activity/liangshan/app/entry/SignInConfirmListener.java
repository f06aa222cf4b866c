/*
 * Checks the sign-in form before starting a SignInTask for SignInActivity.
 */
package com.lz.activity.liangshan.app.entry;

import android.text.TextUtils;
import android.view.View;

class SignInConfirmListener implements View.OnClickListener {
	final SignInActivity activity;
	
	SignInConfirmListener(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// If any of the three fields is empty, nothing happens. A password and confirmation that
		// differ show the error view; otherwise the task starts.
		if (!TextUtils.isEmpty(activity.usernameEdit.getText())
				&& !TextUtils.isEmpty(activity.passwordEdit.getText())
				&& !TextUtils.isEmpty(activity.confirmEdit.getText())) {
			if (!activity.passwordEdit.getText().toString()
					.equals(activity.confirmEdit.getText().toString())) {
				activity.passwordErrorView.setVisibility(View.VISIBLE);
			} else {
				new SignInTask(activity).execute(new Void[0]);
			}
		}
	}

}
