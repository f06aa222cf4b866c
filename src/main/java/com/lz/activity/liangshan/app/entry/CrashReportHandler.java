/*
 * Process-wide uncaught-exception handler. init must be called with a Context first: it stores the
 * context and installs this object as the default handler. On a crash, one thread shows a toast
 * while another mails the message, stack trace, Build fields and app version. After mailing, it
 * restarts at BootActivity and kills the process.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.lz.activity.liangshan.R;
import com.renbevel.library.core.mail.MailSender;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

import javax.mail.MessagingException;

/**
 * 程式崩溃时的处理类
 * 
 */
public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
	private static CrashReportHandler instance = null;
	Context context;
	/**
	 * This is the handler that was installed before init. uncaughtException forwards to it only
	 * when handleCrash returns false, which the shown handleCrash never does.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static CrashReportHandler getInstance() {
		if (instance == null)
			instance = new CrashReportHandler();
		return instance;
	}

	/**
	 * Mails the report, then restarts at BootActivity and kills the process. If the mail fails, the
	 * process is killed without a restart.
	 */
	synchronized void sendBugReport(Throwable throwable) {
		try {
			MailSender.send((new StringBuilder())
					.append(context.getResources().getString(R.string.app_name))
					.append("手机版_report_Bug").toString(),
					"\n"
							+ throwable.getMessage()
							+ "\n"
							+ " 手机信息："
							+ getDeviceInfo()
							+ "\n"
							+ " 获取错误的信息"
							+ getStackTrace(throwable)
							+ "\n"
							+ " 获取手机的版本信息:"
							+ getVersionName());
			Intent intent = new Intent(context, BootActivity.class);
			// 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, needed to start an activity from a
			// context that is not an activity.
			intent.setFlags(0x10000000);
			context.startActivity(intent);
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
			System.gc();
		} catch (MessagingException e) {
			e.printStackTrace();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}

	}

	/**
	 * 获取 设备的 Build 信息
	 * 
	 * @return 设备的Build信息
	 */
	private String getDeviceInfo() {
		StringBuffer stringbuffer = new StringBuffer();
		try {
			// Reads every field declared on android.os.Build by reflection and writes one
			// name=value line each. Any failure, such as a null value, ends the loop and keeps the
			// lines gathered so far.
			Field[] field = android.os.Build.class.getDeclaredFields();
			for (Field element : field) {
				element.setAccessible(true);
				stringbuffer.append(element.getName() + "="
						+ element.get(null).toString());
				stringbuffer.append("\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stringbuffer.toString();
	}

	private boolean handleCrash(Throwable throwable) {
		if (throwable != null) {
			throwable.getLocalizedMessage();
			// The toast thread starts for any non-null throwable, and the method returns true
			// either way.
			new CrashToastThread(this).start();
		}
		return true;
	}

	private String getVersionName() {
		String s;
		try {
			PackageInfo packageinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			s = packageinfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			s = "版本号未知";
		}
		return s;
	}

	/**
	 * 获取异常信息
	 * 
	 * @param throwable
	 * @return
	 */
	private String getStackTrace(Throwable throwable) {
		String s;

		// The trace is printed into a StringWriter. If that fails, an empty string is returned
		// instead.
		try {
			java.io.Writer writer = new StringWriter();
			java.io.PrintWriter printwriter = new PrintWriter(writer);
			throwable.printStackTrace(printwriter);
			printwriter.close();
			s = writer.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return s;
	}

	/**
	 * 初始化
	 * 
	 * @param context1
	 */
	public void init(Context context1) {
		context = context1;
		// The previous default is saved before being replaced, so uncaughtException can still
		// reach it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当有未处理的异常发生时，就会来到这里。。
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		if (!handleCrash(throwable) && defaultHandler != null) {
			// here call the default handler
			defaultHandler.uncaughtException(thread, throwable);
		} else {
			// Mailing runs on a new thread rather than on the crashing one.
			new Thread(new CrashReportRunnable(this, throwable)).start();
		}
	}
}
