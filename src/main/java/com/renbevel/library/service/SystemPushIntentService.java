/*
 * IntentService whose work depends on the current hour. At 9, 12 and 18 it fetches pushed messages
 * and posts notifications if the push preference is on. At 8 it triggers a DeviceReporter refresh,
 * and at 15 it deletes the cache directory when that directory has grown too large or storage is
 * nearly full. onHandleIntent handles one intent at a time on the worker thread, using the
 * application context captured in onCreate.
 */
package com.renbevel.library.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.IBinder;
import android.os.StatFs;

import com.renbevel.library.DrawableRes;
import com.renbevel.library.bc.AlarmReceiver;
import com.renbevel.library.core.constant.AppPaths;
import com.renbevel.library.core.db.dbbean.StatBean;
import com.renbevel.library.core.helper.PushDispatcher;
import com.renbevel.library.core.helper.PushMessageManager;
import com.renbevel.library.core.http.HttpException;
import com.renbevel.library.core.http.HttpRequester;
import com.renbevel.library.core.http.HttpRequesterFactory;
import com.renbevel.library.core.location.AppInitializer;
import com.renbevel.library.core.location.FileUtil;
import com.renbevel.library.core.location.Logger;
import com.renbevel.library.core.location.PreferenceUtils;
import com.renbevel.library.core.network.ServerSelector;
import com.renbevel.library.core.xml.MessageParser;
import com.renbevel.library.service.device.DeviceReporter;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 应用的系统推送消息服务。
 */
public class SystemPushIntentService extends IntentService {
	
	private Context context;

	public SystemPushIntentService() {
		super("SystemPushIntentService");
	}

	private float getExternalStorageFreeRatio() {
		String state = Environment.getExternalStorageState();
		// The ratio stays 0 when external storage is not mounted; clearCacheIfNeeded treats 0 as
		// unknown rather than full.
		float ratio = 0;
		if (Environment.MEDIA_MOUNTED.equals(state)) {// 判断sd卡是否存在
			File sdcardDir = Environment.getExternalStorageDirectory();// 得到sdcard目录
			StatFs sf = new StatFs(sdcardDir.getPath());
			long blockSize = sf.getBlockSize();
			long blockCount = sf.getBlockCount();
			long availCount = sf.getAvailableBlocks();
			// Both products are byte counts: with 4096-byte blocks, 1,000 in total and 50
			// available, the ratio is 204,800 / 4,096,000 = 0.05.
			long totalBlockCount = blockSize * blockCount;
			long freeBlockCount = availCount * blockSize;
			ratio = (float) freeBlockCount / totalBlockCount;
		}
		return ratio;
	}

	/**
	 * 缓存目录过大或存储空间不足时清空缓存数据
	 */
	private void clearCacheIfNeeded(Context context) {
		File rootDir = new File(AppPaths.rootDir);
		// Integer division floors to whole MiB, so 260.9 MiB still counts as 260; clearing on size
		// needs 261 MiB or more.
		long rootSize = getDirSize(rootDir) / 1024 / 1024;
		float ratio = getExternalStorageFreeRatio();
		// The ratio > 0 test keeps an unmounted card, which reports 0, from triggering the
		// free-space rule; only a ratio strictly between 0 and 0.1 clears.
		if (rootSize > 260 || (ratio < 0.1 && ratio > 0)) {
			FileUtil.deleteRecursively(rootDir);
			// Deletes the whole root directory, then clears the preference file named by the
			// cache_preference system property.
			PreferenceUtils.clearPrefs(context, System.getProperty("cache_preference"));
		}
	}

	private long getDirSize(File file) {
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		// listFiles returns null for a path that is missing or unreadable, so such a path adds 0
		// to the total.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getDirSize(f);
			}
		}
		return size;
	}

	private void refreshCacheData(Context context) {
		DeviceReporter.getInstance().execute(context, null, null, null);
	}

	/**
	 * 拉取系统推送消息，分发推送数据并发送通知栏通知。
	 */
	@SuppressWarnings({ "deprecation" })
	public Object pushSystemNotifications(Context context) {
		HttpRequester requester = HttpRequesterFactory.getInstance().createRequester();
		InputStream is = null;
		List params = new ArrayList();
		params.add(AppInitializer.deviceId);
		// The device id fills the # placeholder in the request path; a connection or runtime
		// failure ends the run with nothing dispatched or notified.
		try {
			is = requester.open(ServerSelector.getInstance().getServer()
					+ FileUtil.fillPlaceholders("/wendao/notice/getProductsChangeDetail.action?deviceId=#", params));
		} catch (HttpException e) {
			Logger.warn("System push service ConnectionException");
			return null;
		} catch (RuntimeException e) {
			Logger.warn("System push service RuntimeException");
			return null;
		}
		Map pushData = null;
		try {
			// On a parse failure, pushData stays null and is still handed to dispatchPushData
			// below.
			pushData = MessageParser.getInstance().parseMessages(is, null, null);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			Logger.warn("System push service XmlPullParserException");
		} catch (Exception e) {
			e.printStackTrace();
			Logger.warn("System push service Exception");
		}
		PushDispatcher.getInstance().dispatchPushData(context, pushData);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		SharedPreferences settingPref = context.getSharedPreferences(System.getProperty("app_preference"),
				Context.MODE_PRIVATE);
		List<StatBean> msgList = PushMessageManager.getInstance(context).getAll();
		// The store is emptied even when notices are off, so messages stored while noticeSetting
		// is 1 are never shown later.
		PushMessageManager.getInstance(context).clear();
		// A noticeSetting of 1 turns notifications off; a missing key reads as 0, which leaves
		// them on.
		if (settingPref.getInt("noticeSetting", 0) != 1 && msgList != null) {
			String leastMsgId = settingPref.getString("leastMsgId", "0");
			for (StatBean bean : msgList) {
				// Only a message whose id string equals the saved leastMsgId is skipped; the
				// comparison is on strings, so 7 matches "7" but not "07".
				if (!bean.getId().toString().equals(leastMsgId)) {
					// If any paper, volume or plate id is missing or "0", the notification opens
					// BootActivity in this package. Otherwise the three ids travel as extras to
					// DisplayActivity.
					if (bean.getPaperId() == null || bean.getPaperId().equals("0") || bean.getVolumeId() == null
							|| bean.getVolumeId().equals("0") || bean.getPlateId() == null
							|| bean.getPlateId().equals("0")) {
						Notification notification = new Notification(DrawableRes.app_icon, // 这里换通知图标
								bean.getTitle(), // 这里ticker是类似短信的通知消息在手机最顶部状态栏显示
								System.currentTimeMillis());
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						Context contentContext = context.getApplicationContext();
						Intent myIntent = new Intent(Intent.ACTION_MAIN);
						myIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						ComponentName cn = new ComponentName(context.getPackageName(), context.getPackageName()
								+ ".app.entry.BootActivity");
						myIntent.setComponent(cn);
						// The message id serves as both the PendingIntent request code and the
						// notification id, so messages with distinct ids get separate
						// notifications and intents, and FLAG_ONE_SHOT lets each intent be sent
						// once.
						PendingIntent contentItent = PendingIntent.getActivity(contentContext, bean.getId().intValue(),
								myIntent, PendingIntent.FLAG_ONE_SHOT);
						notification.setLatestEventInfo(contentContext, "闻道", bean.getTitle(), contentItent);
						nm.notify(bean.getId().intValue(), notification);
					} else {
						Notification notification = new Notification(DrawableRes.app_icon, // 这里换通知图标
								bean.getTitle(), // 这里ticker是类似短信的通知消息在手机最顶部状态栏显示
								System.currentTimeMillis());
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						Context contentContext = context.getApplicationContext();
						Intent intent = new Intent().setClassName(context.getPackageName(), context.getPackageName()
								+ ".app.entry.DisplayActivity");
						// The three extra keys are spelled exactly as any reader must use them,
						// including volumelId.
						intent.putExtra("paperId", bean.getPaperId());
						intent.putExtra("volumelId", bean.getVolumeId());
						intent.putExtra("plateId", bean.getPlateId());
						PendingIntent contentItent = PendingIntent.getActivity(contentContext, bean.getId().intValue(), intent,
								PendingIntent.FLAG_ONE_SHOT);
						notification.setLatestEventInfo(contentContext, "闻道", bean.getTitle(), contentItent);
						Logger.warn("msg id is : " + bean.getId());
						nm.notify(bean.getId().intValue(), notification);
					}
				}
			}
			// The last message in the list becomes leastMsgId, so if that message is stored again
			// it is skipped on the next run.
			settingPref.edit().putString("leastMsgId", msgList.get(msgList.size() - 1).getId().toString()).commit();
		}
		return null;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Captured once so that onHandleIntent, which runs on the worker thread, has a context
		// tied to no activity.
		context = getApplicationContext();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Calendar calendar = Calendar.getInstance();
		// HOUR_OF_DAY gives 0 to 23 without leading zeros, so 9 a.m. yields "9" and 9 p.m. yields
		// "21", which matches none of these branches.
		String hourString = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
		if (hourString.equals("9") || hourString.equals("12") || hourString.equals("18")) {
			Logger.warn("接收系统推送信息。");
			// The push preference defaults to false, so fetching stays off until it is set to
			// true.
			boolean iscircleopen = PreferenceUtils.getBoolean("app_preference", context, "isreceiver_pushmessage",
					false);
			if (iscircleopen) {
				pushSystemNotifications(context);
			}
		} else if (hourString.equals("8")) {
			refreshCacheData(context);
		} else if (hourString.equals("15")) {
			clearCacheIfNeeded(context);
		}
		// Runs after every branch, including hours that match none.
		AlarmReceiver.completeWakefulIntent(intent);
	}

}
