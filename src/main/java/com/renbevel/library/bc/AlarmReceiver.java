/*
 * Sets up five daily wake-up alarms at 8, 9, 12, 15 and 18 o'clock that share one random minute,
 * and turns each firing into a wakeful start of SystemPushIntentService. scheduleAlarms builds one
 * broadcast PendingIntent per hour aimed back at this receiver, registers each as an inexact daily
 * repeat, and then enables the receiver component so the broadcasts can be delivered. onReceive
 * only hands off to the service while a wake lock is held.
 */
package com.renbevel.library.bc;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.renbevel.library.core.location.DateUtil;
import com.renbevel.library.core.location.Logger;
import com.renbevel.library.service.SystemPushIntentService;

import java.util.Random;

public class AlarmReceiver extends WakefulBroadcastReceiver {
	private AlarmManager alarmManager;
    public void scheduleAlarms(Context context) {

    	alarmManager=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
          //开启闹钟
          Intent intent = new Intent(context, AlarmReceiver.class);
          
          // Each alarm needs its own request code (0 to 4), because PendingIntents with the same
          // intent and code count as one, and a later setInexactRepeating call would replace the
          // earlier alarm instead of adding another.
          PendingIntent pendingIntent9 = PendingIntent.getBroadcast(context,0,intent,0);
          PendingIntent pendingIntent12 = PendingIntent.getBroadcast(context,1,intent,0);
          PendingIntent pendingIntent15 = PendingIntent.getBroadcast(context,2,intent,0);
          PendingIntent pendingIntent18 = PendingIntent.getBroadcast(context,3,intent,0);
          PendingIntent pendingIntent8 = PendingIntent.getBroadcast(context,4,intent,0);

          // One minute in 0–59 serves all five hours, e.g. 37 gives 8:37, 9:37, 12:37, 15:37 and
          // 18:37; calling scheduleAlarms again draws a new minute and replaces these same five
          // alarms.
          int minute = new Random().nextInt(60);    
          Logger.warn("minute : " + minute);
          alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, DateUtil.getTimeInMillis(8, minute), AlarmManager.INTERVAL_DAY, pendingIntent8);
          alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, DateUtil.getTimeInMillis(9, minute), AlarmManager.INTERVAL_DAY, pendingIntent9);
          alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, DateUtil.getTimeInMillis(12, minute), AlarmManager.INTERVAL_DAY, pendingIntent12);
          alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, DateUtil.getTimeInMillis(15, minute), AlarmManager.INTERVAL_DAY, pendingIntent15);
          alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, DateUtil.getTimeInMillis(18, minute), AlarmManager.INTERVAL_DAY, pendingIntent18);
          
          //启用本Receiver
          ComponentName component = new ComponentName(context,AlarmReceiver.class);
          context.getPackageManager().setComponentEnabledSetting(component,PackageManager.COMPONENT_ENABLED_STATE_ENABLED,PackageManager.DONT_KILL_APP);
      }

    /**
    * 收到闹钟后启动SystemPushIntentService
    */
       @Override
   	public void onReceive(Context context, Intent intent) {
    	   Logger.warn("receive alarm receiver.");
    	   Intent service = new Intent(context,SystemPushIntentService.class);
    	   // The wake lock taken here is held until the service passes this intent to
    	   // completeWakefulIntent.
    	   startWakefulService(context, service);
       }
}
