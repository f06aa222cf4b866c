/*
 * Singleton that asks the update server for a newer version code, notifies the user, and later
 * downloads and opens the new package. checkUpdate sets appName as a side effect, and
 * startDownload and cancelNotification read it, so appName stays empty unless checkUpdate ran
 * first. startDownload keeps the NotificationManager and Notification in fields that
 * ApkDownloadTask and DownloadHandler update. Every notification here uses id 7.
 */
package com.renbevel.library.service.device;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.RemoteViews;

import com.renbevel.library.DrawableRes;
import com.renbevel.library.IdRes;
import com.renbevel.library.LayoutRes;
import com.renbevel.library.StringIds;
import com.renbevel.library.core.constant.StoragePaths;
import com.renbevel.library.core.http.HttpClientFactory;
import com.renbevel.library.core.http.HttpException;
import com.renbevel.library.core.http.HttpRequester;
import com.renbevel.library.core.http.HttpTag;
import com.renbevel.library.core.location.FileUtil;
import com.renbevel.library.core.location.InstanceRegistry;
import com.renbevel.library.core.location.Logger;
import com.renbevel.library.core.network.ServerSelector;
import com.renbevel.library.core.xml.StringListParser;
import com.renbevel.library.service.LzCommonService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class UpdateManager {

	private static UpdateManager instance = new UpdateManager();
	
	/**
	 * Package-private so that DownloadHandler can repost progress and results; it is set by
	 * startDownload or cancelNotification.
	 */
	NotificationManager notificationManager;
	
	private Notification notification;
	
	/**
	 * Set by checkUpdate and put in front of the notification text and the apk file name.
	 */
	private String appName = "";

	private int latestVersion = 0;

	private final int STATE_IDLE = 0;
	
	private final int STATE_RUNNING = 1;
	
	private final int STATE_DONE = 2;

	private UpdateManager() {
	}

	public static UpdateManager getInstance() {
		return instance;
	}

	String getStringRes(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * Returns null when the version query fails and an empty list when the server's code is not
	 * higher than the installed one. Otherwise the list holds the parsed release-notes map, when
	 * it could be read, followed by a map whose key is newVersion.
	 */
	public Object checkUpdate(Context context, List params) {
		PackageManager pm = null;
		PackageInfo packInfo = null;
		// 获取当前版本
		int versionCode = 0;
		try {
			// 获取包管理器
			pm = context.getPackageManager();
			appName = this.getStringRes(context, StringIds.app_name);
			// packageName为当前应用包名
			packInfo = pm.getPackageInfo(context.getApplicationContext()
					.getPackageName(), 0);
			// If the package lookup fails, versionCode stays 0, so any positive server version
			// counts as newer.
			versionCode = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// 获取连接器
		HttpRequester connector = HttpClientFactory.getInstance()
				.getRequester();
		// 读取的值
		String readValue = null;
		// 获取升级版本号
		try {
			List reqParams = new ArrayList();
			reqParams.add(this.getStringRes(context, StringIds.ditch));
			Logger
					.warn("DetectAppVersion:"
							+ ServerSelector.getInstance().getUpdateServer()
							+ FileUtil
									.fillPlaceholders(
											"/updateVersion/getVersionByDitch.action?ditch=#",
											reqParams));
			InputStream input = connector.open(ServerSelector.getInstance()
					.getUpdateServer()
					+ FileUtil
							.fillPlaceholders(
									"/updateVersion/getVersionByDitch.action?ditch=#",
									reqParams));
			// 定义读取的byte大小
			byte[] buffer = new byte[1024];
			// 读取输入流
			input.read(buffer);
			if (input != null) {
				input.close();
			}
			// Only one read of at most 1024 bytes is taken. The unused tail of the buffer is zero
			// bytes, which trim removes, so a reply of "42" becomes "42" and parses to 42.
			// Non-numeric text makes parseInt throw, and the method returns null.
			readValue = new String(buffer, "utf-8").trim();
			// 定义升级版本号
			if (readValue.equals("")) {
				// An empty reply gives 0, which cannot exceed a nonnegative installed code, so no
				// update is offered.
				latestVersion = 0;
			} else {
				latestVersion = Integer.parseInt(readValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 如果升级版本号服务器不返回，那么取消更新
			return null;
		}

		// 如果当前版本低于服务器版本则更新
		Logger.warn("new version is :" + readValue + " , old version is :"
				+ versionCode);
		// 版本说明地址
		Logger.warn("DetectApp:"
				+ ServerSelector.getInstance().getUpdateServer()
				+ FileUtil.fillPlaceholders("/releaseNote/#.txt",
						new String[] { this.getStringRes(context, StringIds.ditch) }));
		// 获取连接器资源
		InputStream input = null;
		Map map = null;
		ArrayList result = new ArrayList();
		if (latestVersion > versionCode) {
			try {
				input = connector.open(ServerSelector.getInstance()
						.getUpdateServer()
						+ FileUtil.fillPlaceholders("/releaseNote/#.txt",
								new String[] { this.getStringRes(context, StringIds.ditch) }));
				map = StringListParser.getInstance().parseItems(input);
			} catch (HttpException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Release notes are optional: a failed fetch or parse leaves map null, and the result
			// then holds only the version map.
			if (map != null) {
				result.add(map);
			}
			// 显示新版本图标
			NotificationManager notifiyMgr = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// 新建一个Notification
			Notification mNotification = new Notification(
					DrawableRes.app_icon, this.getStringRes(context,
							StringIds.newApp), System.currentTimeMillis());
			// 设置Notification的标志
			mNotification.flags = Notification.FLAG_AUTO_CANCEL;
			// 获取ApplicationContext
			Context applicationContext = context.getApplicationContext();
			// Tapping this notification starts LzCommonService with reqCode 7 and the new version
			// text.
			Intent newIntent = new Intent(context, LzCommonService.class);
			// 设置标识
			newIntent.putExtra("reqCode", 7);
			// 设置新版本号
			newIntent.putExtra("newVersion", readValue);
			PendingIntent contentItent = PendingIntent.getService(
					applicationContext, 7, newIntent,
					PendingIntent.FLAG_ONE_SHOT);
			// 设置显示的标题、内容
			mNotification.setLatestEventInfo(applicationContext, this
					.getStringRes(context, StringIds.checkUpdate), this
					.getStringRes(context, StringIds.newApp), contentItent);
			// 在Notification栏上显示
			notifiyMgr.notify(7, mNotification);
			Map versionMap = new HashMap();
			versionMap.put("newVersion", readValue);
			result.add(versionMap);
		}
		return result;
	}

	/**
	 * Shows an ongoing notification, then either opens an already downloaded package or starts an
	 * ApkDownloadTask that writes it and reports back through the same notification.
	 */
	public void startDownload(Context context) {
		// 获取NotificationManager对象
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 新建一个Notification
		notification = new Notification(DrawableRes.app_icon, appName.concat(this
				.getStringRes(context, StringIds.startDownload)), System
				.currentTimeMillis());
		// 设置Notification的标志
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		// 获取ApplicationContext
		Context applicationContext = context.getApplicationContext();
		// 设置显示的标题、内容
		CharSequence contentTitle = appName;
		CharSequence contentText = this.getStringRes(context,
				StringIds.downLoading);
		Intent canel = new Intent(context, LzCommonService.class);
		// Tapping the downloading entry sends reqCode 0 to LzCommonService, the same code that
		// DownloadHandler's failure entry sends.
		canel.putExtra("reqCode", 0);
		PendingIntent notificationItent = PendingIntent.getService(
				applicationContext, 7, canel, PendingIntent.FLAG_ONE_SHOT);
		// 设置显示的标题、内容
		notification.setLatestEventInfo(applicationContext, contentTitle,
				contentText, notificationItent);
		// 在Notification栏上显示
		notificationManager.notify(7, notification);
		// Registers the HttpClientFactory singleton only when InstanceRegistry has none for that
		// class, so repeated calls do not register it twice.
		if ((HttpTag) InstanceRegistry.getInstance()
				.findByClass(HttpClientFactory.class) == null) {
			HttpClientFactory httpClientFactory = HttpClientFactory.getInstance();
			InstanceRegistry.getInstance().register(httpClientFactory);
		}
		try {
			List reqParams = new ArrayList();
			reqParams.add(this.getStringRes(applicationContext, StringIds.ditch));
			reqParams.add(this.getStringRes(applicationContext, StringIds.filename));
			// The name joins appName and the installed versionName, so "Reader" and "2.1" give
			// Reader2.1.apk under upgradeDir. An existing file is taken as a finished download and
			// opened directly, and this holds because DownloadHandler deletes the file after a
			// failed download.
			File apkFile = new File(StoragePaths.upgradeDir
					+ "/"
					+ appName
					+ context.getPackageManager().getPackageInfo(
							context.getApplicationContext().getPackageName(),
							0).versionName + ".apk");

			// 判断文件是否存在
			if (apkFile.exists()) {
				// 取消顶部状态栏通知
				notificationManager.cancel(7);
				// 跳到安装页面去安装
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent
						.setDataAndType(Uri.fromFile(apkFile),
								"application/vnd.android.package-archive");
				context.startActivity(intent);
			} else {
				// 确认文件
				FileUtil.ensureFile(apkFile);
				// 新建一个Notification
				notification = new Notification(DrawableRes.app_icon, appName.concat(this
						.getStringRes(context, StringIds.downLoading)), System
						.currentTimeMillis());
				// 设置Notification的标志
				notification.flags = Notification.FLAG_ONGOING_EVENT;
				// 获取NotificationManager对象
				notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				// 自定义通知视图（带进度条）
				RemoteViews views = new RemoteViews(context.getPackageName(),
						LayoutRes.custom_notification);
				// The custom view supplies the ids DownloadHandler writes to: item_title for the
				// text and processbar for the bar from 0 to 100.
				views.setImageViewResource(IdRes.item_img,
						DrawableRes.app_icon);
				views.setTextViewText(IdRes.item_title, this.getStringRes(context,
						StringIds.process));
				views.setProgressBar(IdRes.processbar, 100, 0,
						false);
				notification.contentView = views;
				Logger.warn("url==="+ServerSelector.getInstance().getUpdateServer()+ FileUtil
						.fillPlaceholders("/down.action?ditch=#&filename=#",
								reqParams));
				// The task's handler is created here, so startDownload must run on a thread with a
				// Looper, normally the main thread; the transfer itself runs on AsyncTask's
				// background thread.
				new ApkDownloadTask(
								this,
								context,
								ServerSelector.getInstance()
										.getUpdateServer()
										+ FileUtil
												.fillPlaceholders(
														"/down.action?ditch=#&filename=#",
														reqParams), apkFile,
								notificationManager, notification,
								notificationItent).execute();

				// 在Notification栏上显示
				notificationManager.notify(7, notification);
			}
		} catch (Exception e) {
			// Any exception here is only printed, and the ongoing notification posted above stays
			// shown.
			e.printStackTrace();
		}
	}
	
	/**
	 * Cancels notification id 7, first getting the manager if startDownload has not run. The
	 * fallback notification is stored in the field but not posted.
	 */
	public void cancelNotification(Context context){
		if(notificationManager == null){
			notificationManager = (NotificationManager) context
			.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		if(notification == null){
			notification = new Notification(DrawableRes.app_icon, appName.concat(this
					.getStringRes(context, StringIds.startDownload)), System
					.currentTimeMillis());
		}
		notificationManager.cancel(7);
	}
}
