/*
 * Listens for network broadcasts and records the connection kind and availability in the
 * NetworkManager singleton. refreshNetworkStatus sets the type to none, wifi or mobile and returns
 * whether any active network exists. onReceive then maps that boolean to the available or
 * unavailable state.
 */
package com.lz.activity.liangshan.app.bc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lz.activity.liangshan.network.NetworkManager;
import com.lz.activity.liangshan.network.NetworkState;
import com.lz.activity.liangshan.network.NetworkType;

/**
 * 系统网络状态广播接收接口
 */
public class DeviceNetStatusReceiver extends BroadcastReceiver {
  
  /**
   * 刷新手机当前网络
   * @param ctx
   * @return 有网络(返回true)
   */
  public boolean refreshNetworkStatus(Context ctx){
    ConnectivityManager connMgr = (ConnectivityManager) ctx
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    boolean b = false;
    
    // With no active network the device counts as offline, whatever the per-type entries say.
    if (connMgr.getActiveNetworkInfo() == null) {
      //在这里处理不连接网络的情况
      NetworkManager.getInstance().setNetType(NetworkType.none);
      b=false;
    } else {
      NetworkInfo mobileInfo = connMgr
          .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
      NetworkInfo wifiInfo = connMgr
          .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      b=true;
      // A connected Wi-Fi wins. Otherwise mobile is recorded whenever a mobile entry exists, even
      // if it is not connected. If neither case applies, the previously stored type is left
      // unchanged.
      if (wifiInfo != null && wifiInfo.isConnected())
        NetworkManager.getInstance().setNetType(NetworkType.wifi);
      else if (mobileInfo != null)
        NetworkManager.getInstance().setNetType(NetworkType.mobile);
    }
    return b;
  }

  /**
   * 接收广播消息，修改当前网络状态
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    if(this.refreshNetworkStatus(context))
      NetworkManager.getInstance().setNetworkState(context, NetworkState.avaliable);
    else
      NetworkManager.getInstance().setNetworkState(context, NetworkState.unavaliable);
    
  }
}
