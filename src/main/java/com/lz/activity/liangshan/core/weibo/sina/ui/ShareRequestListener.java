/*
 * Receives the send result from the Weibo API and moves UI work to the main thread with
 * runOnUiThread. A failure runs ShareFailRunnable. A success runs ShareSuccessRunnable and
 * finishes the activity.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import com.lz.activity.liangshan.core.weibo.sina.net.WeiboException;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboRequestListener;

class ShareRequestListener implements WeiboRequestListener {

	final ShareActivity activity;

	ShareRequestListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(WeiboException response) {
		activity.runOnUiThread(new ShareFailRunnable(this, response));
	}

	@Override
	public void onSuccess(String data) {
		activity.runOnUiThread(new ShareSuccessRunnable(this));
		activity.finish();
	}
}
