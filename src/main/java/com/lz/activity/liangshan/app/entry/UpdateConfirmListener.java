/*
 * Dialog confirm listener that starts ExitAppTask and then cancels the notification with id 7
 * through NotificationManager.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final WelcomeActivity activity;

	UpdateConfirmListener(WelcomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new ExitAppTask(activity).execute();
		// 清除通知栏消息
		NotificationManager notifmanager = (NotificationManager) activity.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id must match the one used when the notification was posted; cancelling an id that
		// is not shown has no effect.
		notifmanager.cancel(7);
	}
}
