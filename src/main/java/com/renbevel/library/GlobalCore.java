/*
 * Application class whose onCreate wires up process-wide services in order: broadcast receivers
 * for boot, cache clearing and connectivity, optional alarms, the database, screen size, the image
 * loader, the crash handler and finally AppInitializer. It also owns one static DaoMaster and one
 * DaoSession, created lazily by getDatabase and getDaoSession and shared by every caller for the
 * life of the process.
 */
package com.renbevel.library;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.renbevel.library.bc.AlarmReceiver;
import com.renbevel.library.bc.ApplicationBootReceiver;
import com.renbevel.library.bc.ClearCacheReceiver;
import com.renbevel.library.bc.DeviceNetStatusReceiver;
import com.renbevel.library.core.location.Logger;
import com.renbevel.library.core.location.ScreenInfo;

import java.io.File;
import java.util.concurrent.Executors;

public class GlobalCore extends Application {
	/**
	 * Replaced by the package name in onCreate, and each action is this prefix with a suffix
	 * appended directly: for package a.b the boot action becomes a.bapplication_boot, with no
	 * separator.
	 */
	public static String actionPrefix = "wendao";
	public Context appContext;
	private static com.renbevel.library.core.db.green.DaoMaster database = null;
	private static com.renbevel.library.core.db.green.DaoSession daoSession = null;

	private boolean pushEnabled = false;

	/**
	 * The first call opens the file wendao_db through DevOpenHelper and wraps its writable handle;
	 * later calls return the stored DaoMaster whatever context is passed.
	 */
	public static com.renbevel.library.core.db.green.DaoMaster getDatabase(Context context) {

		if (database == null) {
			synchronized (context) {
				com.renbevel.library.core.db.green.OpenHelper helper = new com.renbevel.library.core.db.green.DevOpenHelper(context, "wendao_db", null);
				database = new com.renbevel.library.core.db.green.DaoMaster(helper.getWritableDatabase());
			}
		}
		return database;
	}

	/**
	 * Opens the database through getDatabase if needed, then creates one session that every later
	 * call returns.
	 */
	public static com.renbevel.library.core.db.green.DaoSession getDaoSession(Context context) {
		if (daoSession == null) {

			if (database == null) {
				database = getDatabase(context);
			}
			daoSession = database.newSession();

		}
		return daoSession;
	}

	void initServices() {

		com.renbevel.library.core.location.AppInitializer.loadDeviceInfo(getApplicationContext());
		com.renbevel.library.core.location.AppInitializer.configure(getApplicationContext());
	}

	public void setPushEnabled(boolean flag) {
		this.pushEnabled = flag;
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;
		actionPrefix = getPackageName();
		// The receiver is registered before the broadcast is sent, so it is already listening for
		// this boot action.
		IntentFilter intentFilter = new IntentFilter(actionPrefix + "application_boot");
		registerReceiver(new ApplicationBootReceiver(), intentFilter);
		Intent bootIntent = new Intent(actionPrefix + "application_boot");
		sendBroadcast(bootIntent);
		intentFilter = new IntentFilter(actionPrefix + "application_clear");
		registerReceiver(new ClearCacheReceiver(), intentFilter);
		// Alarms are scheduled only when the isReceiverPushMessage boolean resource is true.
		if (appContext.getResources().getBoolean(BoolRes.isReceiverPushMessage)) {
			AlarmReceiver receiver = new AlarmReceiver();
			receiver.scheduleAlarms(appContext);
		}
		// Called here to open the database at startup rather than on first use.
		getDatabase(appContext);

		Boolean ki = com.renbevel.library.core.location.PreferenceUtils.getBoolean("app_preference", appContext, "receicerPushMessageInit", false);
		if (ki) {
			com.renbevel.library.core.location.PreferenceUtils.putBoolean2("app_preference", appContext, "receicerPushMessageInit", true);
		}
		intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(new DeviceNetStatusReceiver(), intentFilter);
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
		Logger.debug("屏幕：宽>>>>>>>" + dm.widthPixels + ",高>>>>>>>>>>>>" + dm.heightPixels);
		File cacheDir = StorageUtils.getCacheDirectory(getApplicationContext());
		Logger.debug("StorageUtils：缓存目录>>>>>>>" + cacheDir.getPath());
		// Stores the screen size in ScreenInfo, which TianqiDetailActivity later reads to size its
		// top bar.
		ScreenInfo.getInstance().setMaxWidth(dm.widthPixels);
		ScreenInfo.getInstance().setMaxHeight(dm.heightPixels);

		// 图片加载器配置：线程池、内存缓存与磁盘缓存
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCacheExtraOptions(dm.widthPixels, dm.heightPixels).taskExecutor(
				Executors.newFixedThreadPool(5)).taskExecutorForCachedImages(Executors.newFixedThreadPool(5)).threadPoolSize(15).
				threadPriority(4).
				tasksProcessingOrder(QueueProcessingType.FIFO).denyCacheImageMultipleSizesInMemory().memoryCache(
						new LruMemoryCache(4 * 1024 * 1024)). // 4M
				memoryCacheSize(4 * 1024 * 1024).diskCache(
						new UnlimitedDiskCache(cacheDir)).diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(300).
				diskCacheFileNameGenerator(new HashCodeFileNameGenerator()).
				imageDownloader(new BaseImageDownloader(getApplicationContext())).imageDecoder(new BaseImageDecoder(true)).
				defaultDisplayImageOptions(options).build();
		// Image loading uses two fixed pools of five threads each, an LRU memory cache of 4 * 1024
		// * 1024 = 4194304 bytes and a disk cache capped at 50 * 1024 * 1024 = 52428800 bytes and
		// 300 files; init must run before any image is requested from ImageLoader.
		ImageLoader.getInstance().init(config);
		// Registered after the image loader, so an exception thrown earlier in onCreate reaches
		// whatever default handler was installed before.
		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(getApplicationContext());

		// Runs last, after the crash handler is in place, loading device info before configure.
		initServices();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Logger.info("Device is on low memory.");
	}

}
