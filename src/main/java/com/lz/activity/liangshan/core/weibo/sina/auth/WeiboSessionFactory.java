/*
 * Reports whether the active connection is WIFI.
 */
package com.lz.activity.liangshan.core.weibo.sina.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 登录后记录当前网络状态。
 */
public class WeiboSessionFactory {
    /**
     * 当前网络为 WIFI 时返回 true。
     */
    public static boolean create(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager, or no active network, both count as not WIFI.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Mobile data and every other network type return false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
