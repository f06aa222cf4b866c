/*
 * Dialog button listener whose onClick is empty: it keeps the WelcomeActivity reference but takes
 * no action when the button is pressed.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final WelcomeActivity activity;

	CancelDialogListener(WelcomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
