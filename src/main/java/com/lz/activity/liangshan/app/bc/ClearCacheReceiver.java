/*
 * Handles a broadcast by emptying the cache held by DefaultApplicationServiceImpl.CacheManager,
 * logging its size before and after, then stopping that service and ending the whole process.
 */
package com.lz.activity.liangshan.app.bc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lz.activity.liangshan.app.service.DefaultApplicationServiceImpl;
import com.lz.activity.liangshan.core.util.Logger;

/**
 * 接收信息（清空缓存信息）
 */
public class ClearCacheReceiver extends BroadcastReceiver {

  /**
   * 接收广播消息
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    Logger.logDebug("begin receive ClearCacheReceiver.");
    
    Log.e("receiver",""+DefaultApplicationServiceImpl.CacheManager.getInstance().getSize());
    DefaultApplicationServiceImpl.CacheManager.getInstance().clear();
    Log.e("receiver",""+DefaultApplicationServiceImpl.CacheManager.getInstance().getSize());
    
    Logger.logDebug("end receive ClearCacheReceiver.");

    // The cache is cleared and both sizes are logged before the service stops and the process
    // ends.
    context.stopService(new Intent(context, DefaultApplicationServiceImpl.class));
    System.exit(0);
    android.os.Process.killProcess(android.os.Process.myPid());
  }
}
