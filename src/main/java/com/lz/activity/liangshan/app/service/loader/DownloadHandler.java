/*
 * Refreshes the download notification that UpdateChecker.startDownload posted, each time a message
 * reaches this handler; the message itself is not read.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.DefaultApplicationServiceImpl;

class DownloadHandler extends Handler
{

	final ApkDownloadTask task;

	DownloadHandler(ApkDownloadTask apkdownloadtask)
	{		
		super();
		task = apkdownloadtask;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		task.updateChecker.appName = task.context.getResources().getString(R.string.app_name);
		// Assigns the flags rather than adding to them, so whatever startDownload set on this
		// notification is replaced.
		task.updateChecker.notification.flags = 16;
		Intent notificationIntent = new Intent(task.context, DefaultApplicationServiceImpl.class);
		notificationIntent.putExtra("reqCode", 0);
		PendingIntent contentIntent = PendingIntent.getService(task.context, 7, notificationIntent, 0x40000000);
		task.updateChecker.notification.setLatestEventInfo(task.context, task.updateChecker.appName, "\u6B63\u5728\u4E0B\u8F7D ", contentIntent);
		// Id 7 is the id UpdateChecker uses for all its notifications, so this replaces the status
		// bar entry instead of adding one; startDownload must already have set notificationManager
		// and notification.
		task.updateChecker.notificationManager.notify(7, task.updateChecker.notification);		
	}	
}
