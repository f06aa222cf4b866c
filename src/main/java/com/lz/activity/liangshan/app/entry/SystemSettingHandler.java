/*
 * Main-thread handler for SystemSettingActivity: messages 1 and 2 each call activity.showToast,
 * and any other what value is ignored.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.Handler;
import android.os.Message;

class SystemSettingHandler extends Handler {

	final SystemSettingActivity activity;

	SystemSettingHandler(SystemSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			activity.showToast("");
		} else if (msg.what == 2) {
			activity.showToast("");
		}
	}
}
