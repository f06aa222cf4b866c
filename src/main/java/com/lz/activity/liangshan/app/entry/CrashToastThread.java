/*
 * Thread that shows the crash toast. It prepares its own Looper and then loops in it, because a
 * toast needs a Looper on the calling thread.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.Looper;

import com.lz.activity.liangshan.core.util.ToastUtil;

class CrashToastThread extends Thread {
    final CrashReportHandler handler;
    
    CrashToastThread(CrashReportHandler crashreporthandler) {
    	super();
    	handler = crashreporthandler;
    }
    public void run() {
	Looper.prepare();
    ToastUtil.showToast(handler.context
				.getApplicationContext(), "对不起，程序崩溃啦！");
    Looper.loop();
    }
}
