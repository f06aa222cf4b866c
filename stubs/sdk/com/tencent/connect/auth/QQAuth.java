/*
 * Stand-in for the QQ Connect SDK (open_sdk.jar, packages com.tencent.tauth and
 * com.tencent.connect), which no package registry serves. Only the members the project calls are
 * here. This stand-in cannot reach QQ: it keeps a session the app restores itself; a login reports
 * an error unless a test has set the account a user signs in with (Tencent.signedIn), which it
 * then hands to the listener.
 */
package com.tencent.connect.auth;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for QQAuth. One session per app id, so every object made for the same app id sees the
 * same restored session.
 */
public class QQAuth {
	private static final Map<String, QQAuth> sessions = new HashMap<String, QQAuth>();

	private final String appId;
	private String openId;
	private String accessToken;
	private long expireTime;

	private QQAuth(String appId) {
		this.appId = appId;
	}

	public static synchronized QQAuth createInstance(String appId, Context context) {
		QQAuth auth = sessions.get(appId);
		if (auth == null) {
			auth = new QQAuth(appId);
			sessions.put(appId, auth);
		}
		return auth;
	}

	public synchronized boolean isSessionValid() {
		return accessToken != null && accessToken.length() > 0 && openId != null && openId.length() > 0
				&& System.currentTimeMillis() < expireTime;
	}

	public synchronized void setOpenId(String openId) {
		this.openId = openId;
	}

	/** expiresIn is in seconds from now; a value that is not a number leaves the session expired. */
	public synchronized void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
		this.expireTime = 0;
		if (expiresIn != null) {
			try {
				this.expireTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
			} catch (NumberFormatException e) {
				this.expireTime = 0;
			}
		}
	}

	public synchronized void logout(Context context) {
		openId = null;
		accessToken = null;
		expireTime = 0;
	}
}
