/*
 * Handles a button on a BootTask dialog. It finishes the activity held as the task's context, then
 * stops the process.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.app.Activity;
import android.content.DialogInterface;

class MediaIdleErrorExitListener implements DialogInterface.OnClickListener {
	/**
	 * onClick casts the host's context to Activity, so it must be an Activity when the dialog is
	 * clicked.
	 */
	final BootTask host;

	MediaIdleErrorExitListener(BootTask bootTask) {
		this.host = bootTask;
	}

	/**
	 * Closes the activity, then ends the whole process.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		((Activity) this.host.context).finish();
		System.exit(0);
	}
}
