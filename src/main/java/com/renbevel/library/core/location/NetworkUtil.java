package com.renbevel.library.core.location;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * <br>功能简述: 网络操作类
 * <br>功能详细描述:
 */
public class NetworkUtil {

	/**
	 * 检测网络连接，移动网络和WIFI都可以。
	 * @param context 安卓上下文对象
	 * @return boolean
	 */
	public static boolean isNetworkAvailable(Context context) {  
        ConnectivityManager coMgr = (ConnectivityManager) context  
                .getSystemService(Context.CONNECTIVITY_SERVICE);  
  
        boolean wifiConnected = false;  
        boolean mobileConnected = false;  
  
        // Wi-Fi is checked first and returns early; a missing Wi-Fi network counts as not connected.
        // The mobile lookup is guarded; a failure there counts as not connected.
        NetworkInfo wifiInfo = coMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);  
        wifiConnected = wifiInfo != null && wifiInfo.isConnectedOrConnecting();  
        if (wifiConnected) {  
            return true;  
        }  
  
        try {  
            mobileConnected = coMgr.getNetworkInfo(  
                    ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
  
        // wifiConnected is always false here, so the result equals mobileConnected.
        return wifiConnected | mobileConnected;  
    } 

}
