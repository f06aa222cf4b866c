/*
 * Sets up process-wide state when the app starts. It records service class names as system
 * properties, registers a shared CacheService with ServiceLocator, starts the background service
 * and registers three broadcast receivers. It then schedules two daily alarms, installs crash
 * reporting, starts a background looper thread and builds the static ModuleRegistry. The receiver
 * for "application_boot" is registered before that broadcast is sent, so the boot event is
 * delivered during the same startup. Other code reaches this state through the static instance and
 * getModuleManager.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.HandlerThread;

import com.lz.activity.liangshan.app.bc.AlarmReceiver;
import com.lz.activity.liangshan.app.bc.ApplicationBootReceiver;
import com.lz.activity.liangshan.app.bc.DeviceNetStatusReceiver;
import com.lz.activity.liangshan.app.bc.ReadStatusReceiver;
import com.lz.activity.liangshan.app.service.DefaultApplicationServiceImpl;
import com.lz.activity.liangshan.module.RepositoryProvider;
import com.lz.activity.liangshan.framework.module.service.ModuleRegistry;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.db.sqlite.DbHelper;
import com.lz.activity.liangshan.core.service.DefaultServiceManager;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.renbevel.library.core.location.DateUtil;

import java.util.Random;

public class LauncherApplication extends Application {

	public static LauncherApplication instance = null;
	public static ModuleRegistry moduleManager;
	
	public Object extra = null;
	private HandlerThread asyncThread;
	private LauncherAsyncHandler asyncHandler;
	
	public boolean ready = false;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first so that any code run later in onCreate can already read the static
		// instance.
		instance = this;
		
		// 注册需要启动的服务
		System.setProperty("app_preference", "system");
		System.setProperty("cache_preference", "cache");
		System.setProperty("dbhelper", DbHelper.class.getName());
		System.setProperty("module_manager", RepositoryProvider.class.getName());
		System.setProperty("service_manager", DefaultServiceManager.class.getName());
		
		System.setProperty("cache_manager", CacheService.class.getName());
		
		CacheService cacheService = new CacheService();
		ServiceLocator.getInstance().register(cacheService);
		
		startService(new Intent(this, DefaultApplicationServiceImpl.class));
		// register Application BOOT event receiver
		IntentFilter filter = new IntentFilter("application_boot");
		this.registerReceiver(new ApplicationBootReceiver(), filter);
		// register device net status change event
		IntentFilter netFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		this.registerReceiver(new DeviceNetStatusReceiver(), netFilter);
		// register read status changed event receiver
		filter = new IntentFilter();
		filter.addAction("read_status_changed");
		this.registerReceiver(new ReadStatusReceiver(), filter);
		// 定时广播：8点发送操作信息，15点清理缓存（同一随机分钟，每天重复）
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// One random minute from 0 to 59 is shared by both alarms; for example, 17 schedules them
		// at 8:17 and 15:17.
		int minute = new Random().nextInt(60);
		// Request codes 0 and 1 keep the two PendingIntents distinct. With the same code and an
		// equal Intent, the second call would get the same PendingIntent and replace the first
		// alarm. Both repeat about once a day and may fire late, since the repeat is inexact.
		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, DateUtil.getTimeInMillis(8, minute), AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0));
		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, DateUtil.getTimeInMillis(15, minute), AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(this, 1, new Intent(this, AlarmReceiver.class), 0));
		// Sent only after the boot receiver above is registered, so that receiver gets it.
		this.sendBroadcast(new Intent("application_boot"));
		
		//日志搜集
		CrashReportHandler.getInstance().init(this.getApplicationContext());
		
		asyncThread = new HandlerThread("LauncherApplication-AsyncThread");
		asyncThread.start();
		// The handler uses the started thread's looper, so messages posted to asyncHandler run off
		// the main thread; getLooper waits until that thread has created its looper.
		asyncHandler = new LauncherAsyncHandler(this, asyncThread.getLooper());
		
		initModuleManager();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Logger.logDebug("Device is on low memory.");
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	

	public static ModuleRegistry getModuleManager() {
		return moduleManager;
	}
	
	/**
	 * Replaces the static registry, gives it a database helper bound to this Application, and only
	 * then calls initLookup, so the database is set before lookup starts.
	 */
	private void initModuleManager() {
		moduleManager = new ModuleRegistry();
		moduleManager.setDatabase(new DbHelper(this));
		moduleManager.initLookup();
	}
}
