/*
 * Runs on the UI thread after a successful share. It sends what=1 so ShareHandler closes the
 * progress dialog, shows the success toast, and deletes the local picture file at picturePath.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.os.Message;

import com.lz.activity.liangshan.core.util.ToastUtil;

import java.io.File;

/**
 * 分享成功
 */
class ShareSuccessRunnable implements Runnable {

	final ShareRequestListener listener;

	ShareSuccessRunnable(ShareRequestListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Message msg = listener.activity.handler.obtainMessage();
		msg.what = 1;
		listener.activity.handler.sendMessage(msg);
		ToastUtil.showToast(listener.activity,
				com.lz.activity.liangshan.R.string.send_sucess);
		// A null, blank or whitespace-only path skips the file deletion.
		if (listener.activity.picturePath != null
				&& listener.activity.picturePath.toString().trim().length() > 0) {
			File sdfile = new File(listener.activity.picturePath);
			if (sdfile.exists()) {
				sdfile.delete();
			}
		}
	}

}
