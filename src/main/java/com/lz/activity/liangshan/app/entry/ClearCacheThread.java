/*
 * Deletes the app cache directory on a background thread, then dismisses the activity's progress
 * dialog and posts a message with what=1 to the activity's handler.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.Message;

import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.util.FileUtils;

import java.io.File;

class ClearCacheThread extends Thread {
	final SystemSettingActivity activity;

	ClearCacheThread(SystemSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		FileUtils.deleteDirectory(new File(AppPaths.cacheDir));
		// The dialog is dismissed only after deleteDirectory returns, so it stays visible for the
		// whole deletion.
		activity.progressDialog.dismiss();
		Message msg = activity.handler.obtainMessage();
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}
}
