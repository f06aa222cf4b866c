/*
 * Posts the share screen's text, optionally with its picture, to Weibo in the background.
 * onPreExecute cancels with a toast when the user is not logged in or the network is down.
 * Otherwise it sends what=0 to the activity's handler to show the progress dialog. doInBackground
 * chooses updateStatus or uploadStatus and passes the activity's authCallback, which receives the
 * send result. onPostExecute only shows a login prompt when the static WeiboBrowseActivity.session
 * is invalid.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.sina.a.StatusApi;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.TencentAuthHelper;

/**
 * 
 * 连接网络发送微博
 * 
 * 
 */
class SendWeiboTask extends AsyncTask {

	final ShareActivity activity;

	SendWeiboTask(ShareActivity activity) {
		this.activity = activity;
	}

	// 连接网络发送微博
	protected String sendWeibo(String... params) {
		String isLogin;
		if (WeiboBrowseActivity.session.isSessionValid()) {
			StatusApi weiboAPI = new StatusApi(
					WeiboBrowseActivity.session);
			Location coordinate = TencentAuthHelper.getLocation(activity.context);
			// Without a location, both coordinates are sent as "0.0". Each coordinate is turned
			// into a string by concatenation.
			double longitude = 0.0;
			double latitude = 0.0;
			if (coordinate != null) {
				longitude = coordinate.getLongitude();
				latitude = coordinate.getLatitude();
			}
			// A picture is uploaded only if a path is set and the picture control is visible.
			// Hiding the control sends text only.
			if (!TextUtils.isEmpty(activity.picturePath)
					&& activity.pictureControl.getVisibility() == View.VISIBLE) {
				// When the shared content holds no link, only the edited text is sent.
				if (activity.content.indexOf("http") == -1) {
					weiboAPI.uploadStatus(
							activity.contentEdit.getText().toString(),
							activity.picturePath, latitude + "", longitude + "",
							activity.authCallback);
				} else
				// 微博字数控制处理
				{
					// Otherwise the link is taken from the first "http" to the end of content,
					// kept in shareUrl for later sends, and appended to the edited text. Example:
					// a link starting at index 5 gives shareUrl = content.substring(5).
					if (activity.shareUrl == null || activity.shareUrl.equals("")) {
						activity.shareUrl = activity.content
								.substring(activity.content
										.indexOf("http"));
					}
					weiboAPI.uploadStatus(
							activity.contentEdit.getText() + activity.shareUrl,
							activity.picturePath, latitude + "", longitude + "",
							activity.authCallback);
				}
			} else {
				if (activity.content.indexOf("http") == -1) {
					weiboAPI.updateStatus(
							activity.contentEdit.getText().toString(),
							latitude + "", longitude + "", activity.authCallback);
				} else
				// 微博字数控制处理
				{
					// Same link handling as in the picture branch.
					if (activity.shareUrl == null || activity.shareUrl.equals("")) {
						activity.shareUrl = activity.content
								.substring(activity.content
										.indexOf("http"));
					}
					weiboAPI.updateStatus(
							activity.contentEdit.getText() + activity.shareUrl,
							latitude + "", longitude + "", activity.authCallback);
				}
			}
			// null tells onPostExecute that no prompt is needed. Whether the post succeeded is
			// reported through authCallback, not through this return value.
			isLogin = null;
		} else {
			isLogin = "pleaseLogin";
		}
		return isLogin;
	}

	// 显示是否提示登录
	protected void showLoginPrompt(String isLogin) {
		super.onPostExecute(isLogin);
		if (isLogin != null && isLogin.equals("pleaseLogin")) {
			ToastUtil.showToast(activity, activity.context
					.getString(com.lz.activity.liangshan.R.string.please_login));
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return sendWeibo((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showLoginPrompt((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 判断网络,发送微博的预处理设置
		if (!activity.ensureLoggedIn()
				|| !FileUtils.isNetworkAvailable(activity.context)) {
			ToastUtil.showToast(activity.context,
					com.lz.activity.liangshan.R.string.loadServiceDatasError);
			cancel(true);
		} else {
			// what=0 makes ShareHandler show or create the progress dialog. The success or failure
			// runnable later closes it with what=1.
			Message msg = activity.handler.obtainMessage();
			msg.what = 0;
			activity.handler.sendMessage(msg);
		}
	}

}
