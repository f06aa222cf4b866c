/*
 * Logs in on a background thread right after registration, using the username and password that
 * registration left in the system properties regUsername and regPassword. onPreExecute sends
 * message 1 to the sign-in activity's handler. The background step asks AccountService for the
 * user's details. When a WendaoUser comes back, it saves the user, stores it as
 * AppConfig.currentUser and copies the credentials and the user id into system properties. On
 * success onPostExecute opens MyPointsActivity with loginSucceeded set and finishes the sign-in
 * screen; on failure it shows the login error toast; both it and onCancelled send message 2.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.WendaoUser;
import com.lz.activity.liangshan.module.RepositoryProvider;
import com.lz.activity.liangshan.core.db.bean.User;
import com.lz.activity.liangshan.core.f.account.AccountService;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.Map;

class LoginAfterSignInTask extends AsyncTask<Void, Void, Boolean> {

	final SignInActivity activity;

	LoginAfterSignInTask(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		Logger.logDebug("LoginTask-onPreExecute()");
		activity.handler.sendEmptyMessage(1);
	}

	protected Boolean login(Void... params) {
		Logger.logDebug("LoginTask-doInBackground()");
		// 读取注册时保存的用户名和密码
		String username = System.getProperty("regUsername");
		String password = System.getProperty("regPassword");

		User userInfo = new User(username, password, 0);
		RepositoryProvider provider = (RepositoryProvider) ServiceLocator.getInstance()
				.findByClass(RepositoryProvider.class);
		AccountService loginServiceFactory = (AccountService) provider
				.getServiceManager().getService(AccountService.class);

		boolean result = false;
		Map datas = loginServiceFactory.remoteQueryDetail(activity.context, userInfo);
		// A null map and a map without a wendaoUser entry both end as a failed login; only a
		// non-null WendaoUser sets result to true, and only then is anything saved.
		WendaoUser wendaoUser = datas == null ? null : (WendaoUser) datas.get("wendaoUser");
		if (wendaoUser != null) {
			result = true;
		}
		if (result) {
			// 保存用户信息到DB
			loginServiceFactory.saveUser(userInfo);

			// 保存个人信息到静态属性
			AppConfig.currentUser = wendaoUser;
			// 保存到系统属性
			System.setProperty("wendaoUsername", userInfo.getUsername());
			System.setProperty("wendaoPassword", userInfo.getPassword());
			// The id is stored as a string by concatenation with the empty string, so an id of 12
			// becomes "12".
			System.setProperty("userId", "" + wendaoUser.id);
		}
		return result;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return login(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		Logger.logDebug("LoginTask-onPostExecute()");
		if (result) {
			Intent intent = new Intent(activity, MyPointsActivity.class);
			MyPointsActivity.loginSucceeded = true;
			activity.startActivity(intent);
			activity.finish();
			Toast.makeText(activity.context,
					activity.getString(R.string.loginSuccess), 0).show();
		} else {
			Toast.makeText(activity.context,
					activity.getString(R.string.loginError), Toast.LENGTH_SHORT).show();
		}
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	protected void onCancelled() {
		activity.handler.sendEmptyMessage(2);
	}
}
