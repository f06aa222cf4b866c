/*
 * Stand-in for the QQ Connect SDK (open_sdk.jar, packages com.tencent.tauth and
 * com.tencent.connect), which no package registry serves. Only the members the project calls are
 * here. This stand-in cannot reach QQ: it keeps a session the app restores itself; a login reports
 * an error unless a test has set the account a user signs in with (Tencent.signedIn), which it
 * then hands to the listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQAuth;

/** Stands in for Tencent: the session an app restores (openid, token, expiry) and its logout. */
public class Tencent {
	/** Error code given to the listener when login cannot reach QQ. */
	public static final int ERROR_UNAVAILABLE = -6;

	/** The account a user signs in with (openid, access_token, expires_in); null: nobody signs in. */
	public static org.json.JSONObject signedIn;

	private final QQAuth qqAuth;

	private Tencent(QQAuth qqAuth) {
		this.qqAuth = qqAuth;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(QQAuth.createInstance(appId, context));
	}

	public void setOpenId(String openId) {
		qqAuth.setOpenId(openId);
	}

	/** expiresIn is in seconds from now, as QQ Connect returns it. */
	public void setAccessToken(String accessToken, String expiresIn) {
		qqAuth.setAccessToken(accessToken, expiresIn);
	}

	public boolean isSessionValid() {
		return qqAuth.isSessionValid();
	}

	public void logout(Context context) {
		qqAuth.logout(context);
	}

	/**
	 * With an account set, the session takes it and the listener gets it, as after a QQ sign-in
	 * (returns 0); else there is no QQ to hand the login to, so the listener gets an error.
	 */
	public int login(Activity activity, String scope, IUiListener listener) {
		// Unlike QQ Connect, which opens a QQ or web sign-in and answers the listener later, this
		// stub answers the listener before login returns.
		if (signedIn != null) {
			setOpenId(signedIn.optString("openid"));
			setAccessToken(signedIn.optString("access_token"), signedIn.optString("expires_in"));
			if (listener != null) {
				listener.onComplete(signedIn);
			}
			return 0;
		}
		if (listener != null) {
			listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ登录不可用", "QQ Connect SDK is not available in this build"));
		}
		return ERROR_UNAVAILABLE;
	}
}
