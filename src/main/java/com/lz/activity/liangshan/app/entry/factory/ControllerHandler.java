/*
 * Handler owned by ActivityLauncher that only passes messages to Handler's default handling, so
 * messages sent to it have no further effect.
 */
package com.lz.activity.liangshan.app.entry.factory;

import android.os.Handler;
import android.os.Message;

class ControllerHandler extends Handler {
	
	final ActivityLauncher controller;
	
	ControllerHandler(ActivityLauncher controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
