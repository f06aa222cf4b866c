/*
 * Handles the Weibo authorization result for the write-and-report screen. A success builds a
 * WeiboAccessToken from the bundle's access_token and expires_in values and makes it the shared
 * WeiboBrowseActivity.session, which SendWeiboTask reads. Cancel shows a cancel toast. Dialog
 * errors and exceptions show the load-error string resource.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.os.Bundle;

import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboAccessToken;
import com.lz.activity.liangshan.core.weibo.sina.auth.WeiboAuthListener;
import com.lz.activity.liangshan.core.weibo.sina.auth.WeiboDialogError;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboException;
import com.lz.activity.liangshan.core.weibo.sina.auth.SinaSessionHelper;

class WriteAuthListener implements WeiboAuthListener {

	final WeiboWriteAndReport activity;

	WriteAuthListener(WeiboWriteAndReport activity) {
		this.activity = activity;
	}

	@Override
	public void onAuthCancel() {
		ToastUtil.showToast(activity.getApplicationContext(), "授权取消");
	}

	@Override
	public void onAuthSuccess(Bundle values) {
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		// The shared session is replaced before the validity check. An invalid token still becomes
		// the in-memory session, but only a valid one is persisted through SinaSessionHelper.
		WeiboBrowseActivity.session = new WeiboAccessToken(token, expires_in);
		if (WeiboBrowseActivity.session.isSessionValid())
			SinaSessionHelper.saveAccessToken(activity, WeiboBrowseActivity.session);
	}

	@Override
	public void onAuthError(WeiboDialogError e) {
		ToastUtil.showToast(activity.getApplicationContext(),
				com.lz.activity.liangshan.R.string.loadServiceDatasError);
	}

	@Override
	public void onAuthException(WeiboException e) {
		ToastUtil.showToast(activity.getApplicationContext(),
				com.lz.activity.liangshan.R.string.loadServiceDatasError);
	}
}
