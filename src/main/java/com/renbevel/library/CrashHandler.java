/*
 * Takes over uncaught exceptions for the whole process: init installs the singleton as the default
 * handler, uncaughtException starts a thread that shows a crash toast and a second thread running
 * CrashReportTask, and that task calls handleException to mail a report built from the app
 * version, device fields and stack trace, then end the process. The context saved by init is
 * shared state read by handleException, getAppVersion and CrashToastThread.
 */
package com.renbevel.library;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.renbevel.library.core.location.AppInitializer;
import com.renbevel.library.core.location.PreferenceUtils;
import com.renbevel.library.core.mail.MailSender;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;

import javax.mail.MessagingException;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序处理：
 * 通过邮件发送错误报告，然后结束进程。
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Package-private so CrashToastThread can reach it; only init sets it.
	 */
	Context context;

	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler defaultHandler;

	private static CrashHandler instance = null;

	/**
	 * 保证只有一个CrashHandler实例
	 */
	public static CrashHandler getInstance() {
		// Created on first call; every later call returns the same object, so the context given to
		// init is the one used at crash time.
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * Mails the report, clears the app's init flag, then kills the process; if sending throws
	 * MessagingException the process is still killed here.
	 */
	synchronized void handleException(Throwable throwable) {
		try {
			// The subject joins the app name, a fixed suffix and the version; the body adds the
			// exception message, every Build field and the full stack trace.
			MailSender.send(context.getResources().getString(StringIds.app_name) + "手机版"
					+ getAppVersion() + "_report_Bug",
					"\n" + throwable.getMessage() + "\n 手机信息：" + getDeviceInfo() + "\n 获取错误的信息" + getStackTrace(throwable)
							+ "\n 获取手机的版本信息:" + getAppVersion());
			PreferenceUtils.putBoolean2("app_preference", context, context.getResources().getString(StringIds.app_name) + AppInitializer.KEY_SUFFIX, false);
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10); // 结束java虚拟机,非正常退出
			System.gc();
		} catch (MessagingException e) {
			e.printStackTrace();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10); // 结束java虚拟机,非正常退出
		}
	}

	/**
	 * 获取用户设备信息
	 * 
	 */
	private String getDeviceInfo() {
		StringBuffer stringBuffer = new StringBuffer();
		String value = null;
		try {
			Field[] fields = Build.class.getDeclaredFields();
			// If reading or printing any field throws, the catch ends the loop, so the lines
			// gathered before that field are still returned.
			for (Field f : fields) {
				f.setAccessible(true);
				value = f.get(null).toString();
				stringBuffer.append(f.getName() + "=" + value);
				stringBuffer.append("\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stringBuffer.toString();
	}

	/**
	 * 程序Crash时Toast提示,这里运行在子线程的looper中
	 */
	private boolean showCrashToast(final Throwable throwable) {
		if (null != throwable) {
			throwable.getLocalizedMessage();
			CrashToastThread thread = new CrashToastThread(this);
			thread.start();

		}
		return true;
	}

	/**
	 * 获取应用程序版本号
	 * 
	 */
	private String getAppVersion() {
		String versionString = "版本号未知";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionString = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionString;
	}

	/**
	 * 获取错误的信息
	 */
	private String getStackTrace(Throwable throwable) {
		String errorReport = "";
		try {
			Writer info = new StringWriter();
			PrintWriter printWriter = new PrintWriter(info);
			throwable.printStackTrace(printWriter);
			printWriter.close();
			errorReport = info.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return errorReport;
	}

	public void init(Context ctx) {
		this.context = ctx;
		// The previous default is kept before being replaced, so uncaughtException can still hand
		// off to it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// showCrashToast returns true for every input, so this goes to the else branch: the toast
		// thread and the mailing thread both start, and the saved default handler is reached only
		// if that method returns false.
		if (!showCrashToast(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			new Thread(new CrashReportTask(this, ex)).start();
		}
	}

}
