/*
 * Reads and writes single values in Android SharedPreferences, always opened with MODE_PRIVATE.
 * Methods taking dir use the preferences file of that name, while the "Default" methods always use
 * the fixed file "xiangyangyunbao". Each write opens an editor and calls commit, which writes to
 * storage before returning and so blocks the calling thread.
 */
package com.lz.activity.liangshan.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本类用来记录应用程序的一些配置信息
 */
public class PreferenceUtils {
	public static int VALUE_ONE = 1;
	public static int VALUE_TWO = 2;

	/**
	 * Returns null when the key is absent.
	 */
	public static String getString(String dir, Context cx, String key) {
		SharedPreferences settings = cx
				.getSharedPreferences(dir, Context.MODE_PRIVATE);
		return settings.getString(key, null);
	}

	/**
	 * Same as putString, but always into the fixed default file.
	 */
	public static void setDefaultString(Context cx, String key, String value) {
		SharedPreferences settings = cx.getSharedPreferences("xiangyangyunbao",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor mPref = settings.edit();
		mPref.putString(key, value).commit();
	}

	public static void setDefaultBoolean(Context cx, String key,
			boolean boolvalue) {
		SharedPreferences settings = cx.getSharedPreferences("xiangyangyunbao",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor mPref = settings.edit();
		mPref.putBoolean(key, boolvalue).commit();
	}

	public static void putInt(String dir, Context cx, String key, int value) {
		SharedPreferences settings = cx
				.getSharedPreferences(dir, Context.MODE_PRIVATE);
		SharedPreferences.Editor mPref = settings.edit();
		mPref.putInt(key, value).commit();
	}

	/**
	 * A key written here must be read with getLong; getInt on it throws ClassCastException.
	 */
	public static void putLong(String dir, Context cx, String key, long value) {
		SharedPreferences settings = cx
				.getSharedPreferences(dir, Context.MODE_PRIVATE);
		SharedPreferences.Editor mPref = settings.edit();
		mPref.putLong(key, value).commit();
	}

	public static void putString(String dir, Context cx, String key,
			String value) {
		SharedPreferences settings = cx
				.getSharedPreferences(dir, Context.MODE_PRIVATE);
		SharedPreferences.Editor mPref = settings.edit();
		mPref.putString(key, value).commit();
	}

	/**
	 * Returns 0 when the key is absent, so a stored 0 and a missing key look the same.
	 */
	public static int getInt(String dir, Context cx, String key) {
		SharedPreferences settings = cx
				.getSharedPreferences(dir, Context.MODE_PRIVATE);
		return settings.getInt(key, 0);
	}

	/**
	 * Returns defaultValue when the key is absent from the default file.
	 */
	public static boolean getDefaultBoolean(Context cx, String key,
			boolean defaultValue) {
		SharedPreferences settings = cx.getSharedPreferences("xiangyangyunbao",
				Context.MODE_PRIVATE);
		return settings.getBoolean(key, defaultValue);
	}

	/**
	 * Returns 0 when the key is absent.
	 */
	public static long getLong(String dir, Context cx, String key) {
		SharedPreferences settings = cx
				.getSharedPreferences(dir, Context.MODE_PRIVATE);
		return settings.getLong(key, 0);
	}
	
}
