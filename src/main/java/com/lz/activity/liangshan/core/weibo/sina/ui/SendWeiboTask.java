package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.sina.api.StatusesApi;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.LocationHelper;

/**
 * 
 * 连接网络发送微博
 * 
 * 
 */
class SendWeiboTask extends AsyncTask {

	/**
	 * Returns "pleaseLogin" when the session is invalid, otherwise null after the request has
	 * started. The result comes later through requestListener.
	 */
	final ShareActivity activity;

	SendWeiboTask(ShareActivity activity) {
		this.activity = activity;
	}

	// 连接网络发送微博
	protected String sendWeibo(String... params) {
		String isLogin;
		// accessToken must be non-null here, or this line throws.
		if (WeiboBrowseActivity.accessToken.isSessionValid()) {
			StatusesApi weiboAPI = new StatusesApi(
					WeiboBrowseActivity.accessToken);
			Location coordinate = LocationHelper.getLocation(activity.context);
			// With no location fix, 0.0 is sent for both coordinates.
			double longitude = 0.0;
			double latitude = 0.0;
			if (coordinate != null) {
				longitude = coordinate.getLongitude();
				latitude = coordinate.getLatitude();
			}
			// The image is uploaded only when a path is set and the preview is visible; hiding the
			// preview sends text only.
			if (!TextUtils.isEmpty(activity.imagePath)
					&& activity.imagePreview.getVisibility() == View.VISIBLE) {
				if (activity.shareContent.indexOf("http") == -1) {
					weiboAPI.upload(
							activity.contentEdit.getText().toString(),
							activity.imagePath, latitude + "", longitude + "",
							activity.requestListener);
				} else
				// 微博字数控制处理
				{
					// When shareContent has a link, it is appended after the edited text. This
					// matches the shorter limit set by ShareTextWatcher.
					if (activity.linkUrl == null || activity.linkUrl.equals("")) {
						activity.linkUrl = activity.shareContent
								.substring(activity.shareContent
										.indexOf("http"));
					}
					weiboAPI.upload(
							activity.contentEdit.getText() + activity.linkUrl,
							activity.imagePath, latitude + "", longitude + "",
							activity.requestListener);
				}
			} else {
				if (activity.shareContent.indexOf("http") == -1) {
					weiboAPI.update(
							activity.contentEdit.getText().toString(),
							latitude + "", longitude + "", activity.requestListener);
				} else
				// 微博字数控制处理
				{
					if (activity.linkUrl == null || activity.linkUrl.equals("")) {
						activity.linkUrl = activity.shareContent
								.substring(activity.shareContent
										.indexOf("http"));
					}
					weiboAPI.update(
							activity.contentEdit.getText() + activity.linkUrl,
							latitude + "", longitude + "", activity.requestListener);
				}
			}
			// Null means the request was sent, not that it succeeded.
			isLogin = null;
		} else {
			isLogin = "pleaseLogin";
		}
		return isLogin;
	}

	// 显示是否提示登录
	protected void showLoginPrompt(String isLogin) {
		// Runs on the UI thread.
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
		if (!activity.isAuthorized()
				|| !FileUtils.isNetworkAvailable(activity.context)) {
			ToastUtil.showToast(activity.context,
					com.lz.activity.liangshan.R.string.loadServiceDatasError);
			cancel(true);
		} else {
			// Message 0 opens the progress dialog; message 1 closes it once a reply arrives.
			Message msg = activity.handler.obtainMessage();
			msg.what = 0;
			activity.handler.sendMessage(msg);
		}
	}

}
