package com.renbevel.library.core.location;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <br>功能简述: 参数存取工具类
 * <br>功能详细描述:
 */
public class PreferenceUtils {

	public static int modeOne = 1;
	public static int modeTwo = 2;

	/**
	 * 得到偏好配置参数值的String
	 * @param name 文件名称 
	 * @param key 
	 * @return 配置参数值 
	 */
	public static String getString2(String name,Context context,String key) {
		// Mode 0 is private mode. A missing key returns null.
		return context.getSharedPreferences(name, 0).getString(key, null);
	}

	/** 
	 * 清除偏好信息. 
	 * @param context
	 * @param name
	 */  
	 public static void clearPrefs(Context context,String name) {
		// Opened in private mode, like the mode 0 used by the other
		// methods. Every key in that file is removed.
		SharedPreferences settings = context.getSharedPreferences(name,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// commit writes synchronously, so calling this on the main thread blocks on disk I/O.
		editor.clear().commit();
	}

	/** 
	 * 保存偏好参数值
	 * @param name 文件名称
	 * @param context
	 * @param key 配置参数key
	 * @param value 配置参数值
	 */
	public static void putString2(String name,Context context, String key, String value) {
		context.getSharedPreferences(name, 0).edit().putString(key, value).commit();
	}
	/** 
	 * 保存偏好参数值
	 * @param name 文件名称
	 * @param context
	 * @param key 配置参数key
	 * @param value 配置参数值
	 */
	public static void putBoolean2(String name,Context context, String key, boolean value) {
		context.getSharedPreferences(name, 0).edit().putBoolean(key, value).commit();
		Logger.debug(value+"");
	}
	
	/** 
	 * 获取偏好参数值
	 * @param name 文件名称
	 * @param context
	 * @param key 配置参数key
	 * @param value 默认值
	 */
	public static boolean getBoolean(String name,Context context, String key, boolean value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(name, 0);
		// Logger is a no-op, so only the second read affects the result.
		Logger.debug(sharedPreferences.getBoolean(key, value)+"");
		return sharedPreferences.getBoolean(key, value);
	}

}
