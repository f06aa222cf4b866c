/*
 * Dialog button handler for the boot screen that ends the whole process with System.exit(0),
 * whatever button index arrives.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.DialogInterface;

class BootExitListener implements DialogInterface.OnClickListener {
	final BootActivity activity;

	BootExitListener(BootActivity bootactivity) {
		super();
		activity = bootactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		 System.exit(0);
	}
}
