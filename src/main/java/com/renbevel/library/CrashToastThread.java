/*
 * Shows the crash toast on its own thread, preparing a Looper first since a toast needs one there,
 * then looping so it can display.
 */
package com.renbevel.library;

import android.os.Looper;

import com.renbevel.library.core.location.ToastUtils;

class CrashToastThread extends Thread {

	final CrashHandler crashHandler;

	CrashToastThread(CrashHandler handler) {
		crashHandler = handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		ToastUtils.showToast(crashHandler.context.getApplicationContext(), "对不起，程序崩溃啦！");
		Looper.loop();
	}
}
