/*
 * Applies ApkDownloadTask's messages to the task's notification on the handler's thread. Message 0
 * turns it into an install prompt and launches the package installer. Message 1 removes the
 * partial file and shows a failure entry whose tap starts LzCommonService with reqCode 0. Message
 * 2 updates the progress text and bar. Each case reposts with id 7, the id UpdateManager also
 * uses, so every update replaces the same status bar entry.
 */
package com.renbevel.library.service.device;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.renbevel.library.IdRes;
import com.renbevel.library.StringIds;
import com.renbevel.library.service.LzCommonService;

class DownloadHandler extends Handler {
	final ApkDownloadTask task;
	
	DownloadHandler(ApkDownloadTask task){
		this.task = task;
	}
	
	/**
	 * 安装文件 消息处理
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 获取ApplicationContext
		Context applicationContext = task.context.getApplicationContext();
		switch (msg.what) {
			case 0: {
				Intent intent2 = new Intent("android.intent.action.VIEW");
				// NEW_TASK is needed because task.context may be a service or application context
				// rather than an activity.
				intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent2.setDataAndType(Uri.fromFile(task.apkFile),
						"application/vnd.android.package-archive");
				// Request code 7 with FLAG_ONE_SHOT lets the finished notification open the
				// installer once when tapped.
				PendingIntent contentItent2 = PendingIntent
						.getActivity(applicationContext, 7,
								intent2,
								PendingIntent.FLAG_ONE_SHOT);
				// 设置Notification的标志
				task.notification.flags = Notification.FLAG_AUTO_CANCEL;
				task.notification.contentView
						.setTextViewText(IdRes.item_title,
								task.updateManager.getStringRes(task.context, StringIds.install));
				task.notification.contentView.setProgressBar(
						IdRes.processbar, 100,
						100, false);
				task.notification.contentIntent = contentItent2;
				// 显示更新安装
				task.updateManager.notificationManager.notify(7,
						task.notification);
				// 打开安装文件
				task.context.startActivity(intent2);
				break;
			}
			case 1: {
				// 删除未下载完的文件，否则下次“立即更新”会把它当作安装包打开
				task.apkFile.delete();
				// 设置Notification的标志
				task.notification.flags = Notification.FLAG_AUTO_CANCEL;
				Intent newIntent = new Intent(task.context,
						LzCommonService.class);
				newIntent.putExtra("reqCode", 0);
				PendingIntent contentItent = PendingIntent.getService(
						task.context, 7,
						newIntent, PendingIntent.FLAG_ONE_SHOT);
				task.notification.contentView.setTextViewText(
						IdRes.item_title, task.updateManager.getStringRes(task.context, StringIds.downloadFail));
				task.notification.contentIntent = contentItent;
				task.updateManager.notificationManager.notify(7,
						task.notification);
				break;
			}
			case 2: {
				// arg1 is the step count sent by downloadFile; it is shown as a percentage and
				// used as the bar position out of 100.
				task.notification.contentView.setTextViewText(
						IdRes.item_title,  task.updateManager.getStringRes(task.context, StringIds.process)
								+ msg.arg1 + "%");
				task.notification.contentView.setProgressBar(
						IdRes.processbar, 100, msg.arg1,
						false);
				task.updateManager.notificationManager.notify(7, task.notification);
				break;
			}
		}
	}
}
