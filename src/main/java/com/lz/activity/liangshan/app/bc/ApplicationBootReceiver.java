/*
 * Handles an "application_boot" broadcast by marking the network available and starting
 * LzCommonService with request code 2, at most once per process because a static flag blocks every
 * later broadcast.
 */
package com.lz.activity.liangshan.app.bc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.renbevel.library.service.LzCommonService;
import com.lz.activity.liangshan.network.NetworkManager;
import com.lz.activity.liangshan.network.NetworkState;

/**
 * 用户启动时，开始系统任务
 */
public class ApplicationBootReceiver extends BroadcastReceiver {
  
  private static boolean booted=false;

  @Override
  public void onReceive(Context context, Intent intent) {
    // The flag is set before the action is checked, so a first broadcast with any other action
    // still uses up the single run.
    if (!booted)
      booted=true;
    else
      return;
    String action = intent.getAction();
    if (action.equals("application_boot")) {
      Log.i("ApplicationBootReceiver", "Application has booted");
      NetworkManager.getInstance().setNetworkState(context, NetworkState.avaliable);
      Intent i = new Intent(context, LzCommonService.class);
      i.putExtra("reqCode", 2);
      context.startService(i);
    }
    
  }
}
