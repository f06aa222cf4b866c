/*
 * Dialog button handler that starts the update download for the service's context, then closes the
 * prompt.
 */
package com.renbevel.library.service;

import android.content.DialogInterface;

import com.renbevel.library.service.device.UpdateManager;

class UpdateNowClickListener implements DialogInterface.OnClickListener {

	final UpdateCheckTask updateTask;

	UpdateNowClickListener(UpdateCheckTask task) {
		this.updateTask = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UpdateManager.getInstance().startDownload(updateTask.service.context);
		dialog.dismiss();
	}

}
