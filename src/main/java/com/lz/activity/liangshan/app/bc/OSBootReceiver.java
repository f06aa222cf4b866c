/*
 * Starts DefaultApplicationServiceImpl for any broadcast this receiver gets, without checking the
 * action; the class comment ties it to system boot.
 */
package com.lz.activity.liangshan.app.bc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lz.activity.liangshan.app.service.DefaultApplicationServiceImpl;

/**
 * 系统启动时启动服务线程
 */
public class OSBootReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    context.startService(new Intent(context, DefaultApplicationServiceImpl.class));
  }
}
