/*
 * Runnable that carries one caught throwable to CrashReportHandler.sendBugReport, so the report is
 * mailed on whatever thread runs it.
 */
package com.lz.activity.liangshan.app.entry;

class CrashReportRunnable implements Runnable{
    final CrashReportHandler handler;
    final Throwable throwable;

    CrashReportRunnable(CrashReportHandler crashreporthandler, Throwable throwable) {
    	super();
    	this.handler = crashreporthandler;
    	this.throwable = throwable;
    }

    public void run() {
    		handler.sendBugReport(throwable);
    }
}
