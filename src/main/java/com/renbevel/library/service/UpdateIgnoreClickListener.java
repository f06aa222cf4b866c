/*
 * Dialog button handler that closes the update prompt and cancels the update notification for the
 * service's context.
 */
package com.renbevel.library.service;

import android.content.DialogInterface;

import com.renbevel.library.service.device.UpdateManager;

class UpdateIgnoreClickListener implements DialogInterface.OnClickListener {

	final UpdateCheckTask updateTask;

	UpdateIgnoreClickListener(UpdateCheckTask task) {
		this.updateTask = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UpdateManager.getInstance().cancelNotification(updateTask.service.context);
	}

}
