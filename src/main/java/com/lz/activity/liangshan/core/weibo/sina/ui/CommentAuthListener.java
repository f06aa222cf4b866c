/*
 * Handles the result of the Sina authorization that the comment list screen starts. On success it
 * builds a token from the returned bundle, puts it in the shared static
 * WeiboBrowseActivity.session, saves it when it is valid and reloads the comments. The exception,
 * error and cancel callbacks each only show a toast.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.os.Bundle;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboAccessToken;
import com.lz.activity.liangshan.core.weibo.sina.auth.WeiboAuthListener;
import com.lz.activity.liangshan.core.weibo.sina.auth.WeiboDialogError;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboException;
import com.lz.activity.liangshan.core.weibo.sina.auth.SinaSessionHelper;

class CommentAuthListener implements WeiboAuthListener {
	final WeiboListCommentActivity activity;

	CommentAuthListener(WeiboListCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAuthSuccess(Bundle values) {
		String token = values.getString("access_token");
		String expiresIn = values.getString("expires_in");
		WeiboBrowseActivity.session = new WeiboAccessToken(
				token, expiresIn);
		// An invalid token still replaces the static session, but it is neither saved nor used to
		// reload, so the list stays as it was.
		if (WeiboBrowseActivity.session.isSessionValid()) {
			SinaSessionHelper.saveAccessToken(activity,
					WeiboBrowseActivity.session);
			// Since id and max id of 0 load from the start, and loadComments uses the activity's
			// own statusId whatever is passed first.
			activity.loadComments(activity.statusId, 0l, 0l);
		}

	}

	@Override
	public void onAuthException(WeiboException e) {
		ToastUtil.showToast(activity.getApplicationContext(),
				R.string.loadServiceDatasError);
	}

	@Override
	public void onAuthError(WeiboDialogError e) {
		ToastUtil.showToast(activity.getApplicationContext(),
				R.string.loadServiceDatasError);
	}

	@Override
	public void onAuthCancel() {
		ToastUtil.showToast(activity.getApplicationContext(), "Auth cancel");
	}
}
