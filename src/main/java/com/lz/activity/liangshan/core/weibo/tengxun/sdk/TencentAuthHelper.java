/*
 * Static helpers for Tencent weibo. saveValue, getValue and logout read and write one private
 * SharedPreferences file that holds the saved authorisation values. getConfig loads the app
 * settings from a properties file on the classpath and caches them. getLocation returns the last
 * known device location.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 腾讯微博授权信息的保存与读取，以及应用配置（APP_KEY、APP_KEY_SEC、REDIRECT_URI）。
 */
public class TencentAuthHelper {
    /**
     * All three preference methods use this file name, so logout clears exactly the values
     * saveValue wrote.
     */
    private static final String PREFERENCES_NAME = "ANDROID_SDK";
    /** 类路径上的腾讯微博应用配置 */
    private static final String CONFIG_FILE = "/config/config.properties";

    private static Properties config;

    public static void saveValue(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes synchronously, so a getValue right after sees the new value.
        editor.commit();
    }

    /** 未保存时返回 "" */
    public static String getValue(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /** 清除保存的全部授权信息 */
    public static void logout(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    /** 读取应用配置；配置文件不存在时各项为 null */
    public static synchronized Properties getConfig() {
        // Lazy load under the class lock. The Properties object is cached even when the file is
        // missing or fails to load, so later calls return the same, possibly empty, settings
        // without reading again.
        if (config == null) {
            Properties p = new Properties();
            // The leading slash makes this an absolute classpath path.
            InputStream in = TencentAuthHelper.class.getResourceAsStream(CONFIG_FILE);
            if (in != null) {
                try {
                    p.load(in);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
            config = p;
        }
        return config;
    }

    /** 最近一次的网络或 GPS 定位，没有定位或没有定位权限时返回 null */
    public static Location getLocation(Context context) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) {
                return null;
            }
            // The network provider is tried first, and GPS only when it has no fix.
            Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) {
                location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            return location;
        } catch (SecurityException e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
