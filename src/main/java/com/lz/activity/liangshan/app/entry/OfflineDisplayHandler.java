/*
 * Shows and hides the offline display's progress dialog in response to messages posted to this
 * handler, so the dialog is touched only on the handler's thread. Any what value other than 0 or 1
 * is ignored.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.Handler;
import android.os.Message;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.FileUtils;

/**
 * @see OfflineDisplayActivity#progressDialog
 */
class OfflineDisplayHandler extends Handler {
	final OfflineDisplayActivity activity;

	OfflineDisplayHandler(final OfflineDisplayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Message 0 hides the progress dialog; message 1 shows it, creating it when absent.
		switch (msg.what) {
		case 0:
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.cancel();
			}

			break;

		case 1:
			// An existing hidden dialog is reused, and a new one is made only when the field is
			// null, so repeated 1 messages never stack dialogs.
			if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			} else if (activity.progressDialog == null) {
				activity.progressDialog = FileUtils.showProgressDialog(activity.context, R.string.tip,
						R.string.loading);
			}

			break;
		}
	}
}
