/*
 * Runnable that hands the stored throwable to CrashHandler.handleException, so the report is
 * mailed on the new thread that uncaughtException starts.
 */
package com.renbevel.library;

class CrashReportTask implements Runnable {
	final Throwable throwable;
	final CrashHandler handler;

	CrashReportTask(CrashHandler handler, Throwable throwable) {
		this.handler = handler;
		this.throwable = throwable;
	}

	@Override
	public void run() {
		handler.handleException(throwable);

	}
}
