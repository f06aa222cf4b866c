/*
 * Registers an account in the background. It reads the username and password fields, sends them as
 * a User through AccountService.remoteQueryInfo, and on a "success" result stores the credentials
 * as system properties and starts LoginAfterSignInTask. Message 1 goes to the activity handler
 * before the work, and message 2 on each completion path.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.module.RepositoryProvider;
import com.lz.activity.liangshan.core.db.bean.User;
import com.lz.activity.liangshan.core.f.account.AccountService;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.Map;

class SignInTask extends AsyncTask<Void, Void, Map> {
	final SignInActivity activity;
	// 保存用户信息
	String username;
	/**
	 * These fields are filled in doInBackground and read in onPostExecute, so the stored values
	 * are exactly the ones that were sent.
	 */
	String password;

	SignInTask(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		Logger.logDebug("SignInTask-onPreExecute()");
		activity.handler.sendEmptyMessage(1);
	}

	protected Map signIn(Void... params) {
		Logger.logDebug("SignInTask-doInBackground()");
		// 保存用户信息
		username = activity.usernameEdit.getText().toString();
		password = activity.passwordEdit.getText().toString();
		User userInfo = new User(username, password, 0);
		RepositoryProvider provider = (RepositoryProvider) ServiceLocator.getInstance()
				.findByClass(RepositoryProvider.class);
		AccountService loginService = (AccountService) provider
				.getServiceManager().getService(AccountService.class);
		return loginService.remoteQueryInfo(activity.context, userInfo);
	}

	@Override
	protected Map doInBackground(Void... params) {
		return signIn(params);
	}

	@Override
	protected void onPostExecute(Map result) {
		Logger.logDebug("SignInTask-onPostExecute()");
		if (result == null) {
			activity.handler.sendEmptyMessage(2);
			// 弹出提示（加载服务失败）
			Toast.makeText(activity,
					activity.getString(R.string.loadServiceDatasError),
					Toast.LENGTH_SHORT).show();
		} else if (result.size() != 0 && result.get("result") != null && result.get("result").toString().equals("success")) {
			// Success needs a non-empty map whose "result" value prints as "success". A null map
			// shows the service error toast, and any other result reveals usernameErrorView.
			Toast.makeText(activity.context, "",
					0).show();
			// 保存用户输入的注册名和密码到系统属性
			System.setProperty("regUsername", username);
			// Both properties are written before LoginAfterSignInTask is started.
			System.setProperty("regPassword", password);
			// 触发登陆
			new LoginAfterSignInTask(activity).execute();
			activity.handler.sendEmptyMessage(2);
		} else {
			activity.handler.sendEmptyMessage(2);
			// 弹出提示（注册存在问题）
			activity.usernameErrorView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCancelled() {
		activity.handler.sendEmptyMessage(2);
	}
}
