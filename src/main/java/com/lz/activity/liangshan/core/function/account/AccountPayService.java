/*
 * Keeps the login state in JVM system properties and reports the reading permission from them.
 * requestAsync checks credentials on a new thread through the AuthenticateService looked up in
 * start2. On success it stores the credentials and the AppConfig user fields; in every case it
 * reports 1 or -1 to a Handler. clearCache removes that state. start2 must run before
 * requestAsync, otherwise the check is skipped and the result is always -1.
 */
package com.lz.activity.liangshan.core.function.account;

import java.util.Map;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.core.db.bean.User;
import com.lz.activity.liangshan.core.permission.LoginPermission;
import com.lz.activity.liangshan.core.service.BaseService;
import com.lz.activity.liangshan.core.service.ServiceManager;
import com.lz.activity.liangshan.core.service.auth.AuthenticateService;
import com.lz.activity.liangshan.core.util.PreferenceUtils;

/**
 * 用户登录与阅读权限（付费）状态
 */
public class AccountPayService extends BaseService {

	/** 登录结果的消息号，obj 为 1（成功）或 -1（失败） */
	public static final int MSG_LOGIN_RESULT = 5;

	private AuthenticateService authenticateService;

	public AccountPayService(ServiceManager serviceManager) {
		super(serviceManager);
	}

	@Override
	public void start2() {
		authenticateService = (AuthenticateService) serviceManager.getService(AuthenticateService.class);
	}

	@Override
	public String getName() {
		return "AccountPayService";
	}

	/**
	 * 当前阅读权限：未登录为 none；已登录且付费成功（系统属性 dzzqRead）为 loginHasPermission；
	 * 已登录未付费为 loginNoPermission。
	 */
	public LoginPermission resolveLoginState(Context context) {
		// An empty username counts as logged out, the same as a missing one; context is not used.
		String username = System.getProperty("wendaoUsername");
		if (username == null || username.equals("")) {
			return LoginPermission.none;
		}
		String read = System.getProperty("dzzqRead");
		// toPropertyValue gives the string stored for a paid login. Any other value, including
		// null, means logged in without permission.
		if (LoginPermission.toPropertyValue(LoginPermission.loginHasPermission).equals(read)) {
			return LoginPermission.loginHasPermission;
		}
		return LoginPermission.loginNoPermission;
	}

	/**
	 * 在后台线程向服务器验证用户名和密码，结果以消息 5 发给 handler。
	 */
	public void requestAsync(final Context context, final String username, final String password,
			final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				int result = -1;
				try {
					Map map = null;
					if (authenticateService != null) {
						map = authenticateService.authenticate(context, new User(username, password, 0));
					}
					Object suc = map == null ? null : map.get("suc");
					// Accepts "true" in any letter case, or "1". Any other value, a missing key or
					// a null map leaves result at -1.
					if (suc != null && ("true".equalsIgnoreCase(suc.toString()) || "1".equals(suc.toString()))) {
						System.setProperty("wendaoUsername", username);
						System.setProperty("wendaoPassword", password);
						// 个人中心读取的登录用户；登录成功即可预览
						AppConfig.centerUserId = AppConfig.centerUserName = username;
						AppConfig.centerPreviewFlag = "1";
						result = 1;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (handler != null) {
					// The message is sent on failure too, so a non-null handler always gets
					// exactly one reply. The message is handled on the handler's thread, not on
					// this worker thread.
					Message msg = handler.obtainMessage(MSG_LOGIN_RESULT, Integer.valueOf(result));
					handler.sendMessage(msg);
				}
			}
		}.start();
	}

	/** 注销：清除登录信息 */
	public void clearCache(Context context) {
		System.clearProperty("wendaoUsername");
		System.clearProperty("wendaoPassword");
		// Removes the properties requestAsync sets, plus userId, and resets the saved login flag
		// in preferences.
		System.clearProperty("userId");
		AppConfig.centerUserId = null;
		PreferenceUtils.setDefaultBoolean(context, "EntryloginStatus", false);
	}
}
