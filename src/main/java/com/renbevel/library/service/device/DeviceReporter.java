/*
 * Gathers device details and uploads the app's recorded usage statistics. reportHardwareInfo fills
 * AppInitializer's static device fields, and resolveImei uses those fields as its first source of
 * a device identifier. execute loads the recorded actions through StatisticsManager, has them
 * written to a file and uploads that file to the selected server. It clears the records only after
 * a 200 reply, so a failed upload keeps the data for a later attempt. The class is a singleton
 * with no state of its own.
 */
package com.renbevel.library.service.device;

import android.content.Context;
import android.provider.Settings;

import com.renbevel.library.core.helper.StatisticsManager;
import com.renbevel.library.core.http.HttpClientFactory;
import com.renbevel.library.core.location.AppInitializer;
import com.renbevel.library.core.location.Logger;
import com.renbevel.library.core.location.PreferenceUtils;
import com.renbevel.library.core.network.ServerSelector;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * 设备信息与使用统计上报。
 * 统计数据取自 ActionBean 表，由 StatisticsManager 写成 statistics.xml 后以 actionData 表单字段上传；
 * 上传成功（200）才清空统计表并记录发送时间。
 */
public class DeviceReporter {

	/** 统计数据上传接口（相对 ServerSelector.getInstance().getServer()） */
	public static final String uploadUrl = "/wendao/statistics/uploadActionData.action";

	/**
	 * The preference key under which a generated identifier is kept in app_preference.
	 */
	private static final String IMEI_KEY = "device_imei";

	private static DeviceReporter instance = new DeviceReporter();

	private DeviceReporter() {
	}

	public static DeviceReporter getInstance() {
		return instance;
	}

	/**
	 * 读取设备与系统信息到 AppInitializer 的静态字段（deviceId、versionName 等）。
	 */
	public void reportHardwareInfo(Context context) {
		try {
			AppInitializer.loadDeviceInfo(context);
		} catch (RuntimeException e) {
			// 没有读取电话状态的权限时，设备号等字段保持为空
			Logger.warn("DeviceReporter: device info unavailable: " + e.getMessage());
		}
		// This is logged whether or not loading succeeded, so missing fields show up as null.
		Logger.info("DeviceReporter: deviceId=" + AppInitializer.deviceId + ", model=" + AppInitializer.buildModel
				+ ", release=" + AppInitializer.buildRelease + ", version=" + AppInitializer.versionName);
	}

	/**
	 * 上报本机记录的使用统计。
	 */
	public void reportUsageInfo(Context context) {
		// A usage report sends no device identifier and no region, only the current version.
		execute(context, null, AppInitializer.versionName, null);
	}

	/**
	 * 把统计表写成 statistics.xml 并上传。
	 * @param pushId 设备标识，为空时由 resolveImei 取得
	 * @param version 客户端版本，可为空
	 * @param regionName 地区名，可为空
	 * @return 上传是否成功；没有统计数据时返回 false
	 */
	public boolean execute(Context context, String pushId, String version, String regionName) {
		StatisticsManager manager = StatisticsManager.getInstance(context);
		try {
			List actions = manager.loadActions();
			File file = StatisticsManager.writeStatisticsXml(actions, pushId, version, regionName, context);
			// A null file means there was nothing to write, so no request is made.
			if (file == null) {
				return false;
			}
			// The full address is the selected server followed by uploadUrl, and the file is
			// passed along with its own name.
			int code = HttpClientFactory.getInstance().getRequester().upload(
					ServerSelector.getInstance().getServer() + uploadUrl, file.getName(), file);
			Logger.info("DeviceReporter: upload statistics, response " + code);
			// Any other status leaves the recorded actions and the send time untouched.
			if (code == 200) {
				manager.clearActions();
				manager.recordSendTime(context);
				return true;
			}
		} catch (Exception e) {
			// A failure in loading, writing or uploading is logged and reported as false.
			Logger.warn("DeviceReporter: report failed: " + e.getMessage());
		}
		return false;
	}

	/**
	 * 取设备标识：给定 imei 不为空时直接返回；否则依次取电话设备号、ANDROID_ID，
	 * 都取不到时生成一个随机标识并保存在 app_preference 中，以后一直使用它。
	 */
	public String resolveImei(String imei, Context context) {
		if (imei != null && imei.trim().length() > 0) {
			return imei;
		}
		// Device info is loaded here only if it has not been read yet.
		if (AppInitializer.deviceId == null) {
			reportHardwareInfo(context);
		}
		String id = AppInitializer.deviceId;
		if (id == null || id.trim().length() == 0) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		if (id == null || id.trim().length() == 0) {
			// The stored random id keeps the fallback the same across calls; a newly generated one
			// is a UUID without dashes, 32 hex characters long.
			id = PreferenceUtils.getString2("app_preference", context, IMEI_KEY);
			if (id == null || id.length() == 0) {
				id = UUID.randomUUID().toString().replace("-", "");
				PreferenceUtils.putString2("app_preference", context, IMEI_KEY, id);
			}
		}
		return id;
	}
}
