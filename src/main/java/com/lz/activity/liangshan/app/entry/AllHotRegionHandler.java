package com.lz.activity.liangshan.app.entry;

import android.os.Handler;
import android.os.Message;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.FileUtils;

/**
 * Shows or hides the list's loading dialog: message -1 hides it and message 1 shows it.
 */
class AllHotRegionHandler extends Handler {
	final AllHotRegionListActivity activity;

	AllHotRegionHandler(AllHotRegionListActivity allhotregionlistactivity) {
		super();
		activity = allhotregionlistactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case -1:
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.cancel();
			}
			break;
		case 1:
			// A dialog that is already showing is left as it is, so no second dialog is
			// created on top of it.
			if (activity.progressDialog != null) {
				if (!activity.progressDialog.isShowing()) {
					activity.progressDialog.show();
				}
			} else {
				activity.progressDialog = FileUtils.showProgressDialog(activity.context, R.string.tip, R.string.loading);
			}
			break;
		default:
			break;
		}
	}
}
