/*
 * Handles the result of the Weibo authorization started from the share screen. On success it
 * builds a WeiboAccessToken from the access_token and expires_in values and stores it in the
 * static WeiboBrowseActivity.session, which SendWeiboTask reads. The token is persisted through
 * SinaSessionHelper only if it reports itself valid. Cancel, error and exception each show a toast
 * and change nothing else.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.os.Bundle;

import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboAccessToken;
import com.lz.activity.liangshan.core.weibo.sina.auth.WeiboAuthListener;
import com.lz.activity.liangshan.core.weibo.sina.auth.WeiboDialogError;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboException;
import com.lz.activity.liangshan.core.weibo.sina.auth.SinaSessionHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

class ShareAuthListener implements WeiboAuthListener {

	final ShareActivity activity;

	ShareAuthListener(ShareActivity activity) {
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
		WeiboBrowseActivity.session = new WeiboAccessToken(token, expires_in);
		// An invalid token still replaces the in-memory session but is not saved.
		if (WeiboBrowseActivity.session.isSessionValid()) {
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy/MM/dd HH:mm:ss");
			String date = dateFormat
					.format(new Date(WeiboBrowseActivity.session.getExpiresTime()));
			// A failed class lookup is ignored, so saving the token goes ahead either way.
			try {
				Class.forName("com.weibo.sdk.android.api.WeiboAPI");
			} catch (ClassNotFoundException e) {
			}
			SinaSessionHelper.saveAccessToken(activity, WeiboBrowseActivity.session);
		}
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
