/*
 * Hands posted work to the thread of whichever Looper it is given and keeps the application for
 * that work; it adds no message handling of its own.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.Handler;
import android.os.Looper;

/**
 * 应用后台线程的Handler，运行在LauncherApplication的HandlerThread上。
 */
class LauncherAsyncHandler extends Handler {

	final LauncherApplication application;

	LauncherAsyncHandler(LauncherApplication application, Looper looper) {
		super(looper);
		this.application = application;
	}
}
