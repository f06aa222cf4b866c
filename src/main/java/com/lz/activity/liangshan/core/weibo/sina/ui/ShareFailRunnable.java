/*
 * Runs on the UI thread after a failed share. It logs the error message under the tag "sina" and
 * sends what=1 so ShareHandler closes the progress dialog. It then shows the send-failed toast.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.os.Message;
import android.util.Log;

import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboException;

/**
 * 分享失败
 */
class ShareFailRunnable implements Runnable {

	final ShareRequestListener listener;

	final WeiboException response;

	ShareFailRunnable(ShareRequestListener listener, WeiboException response) {
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void run() {
		Log.e("sina", response.getMessage());
		Message msg = listener.activity.handler.obtainMessage();
		msg.what = 1;
		listener.activity.handler.sendMessage(msg);
		ToastUtil.showToast(listener.activity,
				String.format(listener.activity
						.getString(com.lz.activity.liangshan.R.string.send_failed)));
	}

}
