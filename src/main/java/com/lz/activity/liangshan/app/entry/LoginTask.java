/*
 * Logs a user in off the main thread. onPreExecute sends message 1 to the activity's handler.
 * login then reads the username and password fields, keeps them as credentials, and asks the
 * AccountService, found through ServiceLocator and RepositoryProvider, for the account details.
 * onLoginResult treats a non-null wendaoUser in the result as success, saves the credentials and
 * opens MyPointsActivity. Every finishing path, cancellation included, sends message 2, which
 * closes the progress bar.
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

/**
 * 登录任务。
 * 
 */
@SuppressWarnings("rawtypes")
class LoginTask extends AsyncTask<Void, String, Map> {
	private AccountService client;
	/**
	 * Set by login in the background and read by onLoginResult, so it holds a value only after
	 * login has run.
	 */
	private User credentials = null;

	final LoginActivity activity;

	LoginTask(final LoginActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 登录。
	 * 
	 * @param params
	 *            参数。
	 * @return 登录结果。
	 */
	protected Map login(final Void... params) {
		Logger.logDebug("LoginTask-doInBackground()");
		final String username = activity.usernameEdit.getText().toString();
		final String password = activity.passwordEdit.getText().toString();
		credentials = new User(username, password, 0);
		final RepositoryProvider repositoryProvider = (RepositoryProvider) ServiceLocator.getInstance()
				.findByClass(RepositoryProvider.class);
		client = (AccountService) repositoryProvider.getServiceManager().getService(AccountService.class);
		return client.remoteQueryDetail(activity.context, credentials);
	}

	/**
	 * @param result
	 *            登录结果。
	 */
	@SuppressWarnings("unchecked")
	protected void onLoginResult(final Map result) {
		Logger.logDebug("LoginTask-onPostExecute()");

		if (result == null) {
			// 关闭进度条
			activity.handler.sendEmptyMessage(2);

			Toast.makeText(activity,
					activity.getString(R.string.loadServiceDatasError),
					Toast.LENGTH_SHORT).show();

		} else {
			// 保存登录用户信息
			final WendaoUser wendaoUser = (WendaoUser) result.get("wendaoUser");
			// A result map without a wendaoUser entry counts as a failed login, not as a load
			// error.
			final boolean loginSuccess = (wendaoUser != null);
			if (loginSuccess) {
				// 记录用户名和密码
				client.saveUser(credentials);

				// 设置登录用户
				AppConfig.currentUser = wendaoUser;

				// The account is also published as JVM system properties, which any code in the
				// process can read.
				System.setProperty("wendaoUsername", credentials.getUsername());
				System.setProperty("wendaoPassword", credentials.getPassword());
				System.setProperty("userId", wendaoUser.id + "");

				// 打开我的积分
				final Intent intent = new Intent(activity, MyPointsActivity.class);

				// Set before startActivity so the flag is already true when MyPointsActivity
				// starts.
				MyPointsActivity.loginSucceeded = true;
				activity.startActivity(intent);

				// 关闭当前界面
				activity.finish();
				Toast.makeText(activity.context,
						activity.getString(R.string.loginSuccess),
						Toast.LENGTH_SHORT).show();

			} else {
				// 提示登录失败
				Toast.makeText(activity.context,
						activity.getString(R.string.loginError),
						Toast.LENGTH_SHORT).show();
			}

			// 发送关闭进度条消息
			activity.handler.sendEmptyMessage(2);
		}
	}

	protected Map doInBackground(Void[] params) {
		return login(params);
	}

	@Override
	protected void onCancelled() {
		// 发送关闭进度条消息
		activity.handler.sendEmptyMessage(2);
	}

	@SuppressWarnings("unchecked")
	protected void onPostExecute(Map result) {
		onLoginResult(result);
	}

	protected void onPreExecute() {
		Logger.logDebug("LoginTask-onPreExecute()");
		activity.handler.sendEmptyMessage(1);
	}
}
