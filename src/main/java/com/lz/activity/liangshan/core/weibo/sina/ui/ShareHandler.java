/*
 * Drives the share screen's progress dialog and picture path from message codes sent by
 * SendWeiboTask, the share runnables and other senders.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.os.Handler;
import android.os.Message;

import com.lz.activity.liangshan.core.util.FileUtils;

class ShareHandler extends Handler {

	final ShareActivity activity;

	ShareHandler(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// what=0 reshows an existing hidden dialog. If there is no dialog, or it is already
			// showing, a new one is created and stored on the activity.
			if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			} else {
				activity.progressDialog = FileUtils.showProgressDialog(activity.context,
						com.lz.activity.liangshan.R.string.tip,
						com.lz.activity.liangshan.R.string.share_loading);
			}
			break;
		case 1:// 关闭进度对话框
			// Cancelling only a showing dialog makes a repeated what=1 harmless.
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.cancel();
			}
			break;
		case 18:
			activity.finish();
			// 无 break，继续执行 case 10
		case 10:
			// msg.obj must be a String path, or null, which clears the path.
			activity.picturePath = ((String) msg.obj);
			break;
		}
	}
}
