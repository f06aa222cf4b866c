/*
 * Stand-in for the QQ Connect SDK (open_sdk.jar, packages com.tencent.tauth and
 * com.tencent.connect), which no package registry serves. Only the members the project calls are
 * here, under the names (some of them ProGuard-obfuscated) that the project uses. This stand-in
 * cannot reach QQ: it keeps a session the app restores itself; a login reports an error unless a
 * test has set the account a user signs in with (c.signedIn), which it then hands to the listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.b.r;

/** Stands in for the obfuscated Tencent: a(String,Context)=createInstance, a()=isSessionValid, a(Activity,String,IUiListener)=login. */
public class c extends Tencent {
	/** Error code given to the listener when login cannot reach QQ. */
	public static final int ERROR_UNAVAILABLE = -6;

	private c(r qqAuth) {
		super(qqAuth);
	}

	public static c a(String appId, Context context) {
		return new c(r.a(appId, context));
	}

	public boolean a() {
		return isSessionValid();
	}

	/** The account a user signs in with (openid, access_token, expires_in); null: nobody signs in. */
	public static org.json.JSONObject signedIn;

	/**
	 * With an account set, the session takes it and the listener gets it, as after a QQ sign-in
	 * (returns 0); else there is no QQ to hand the login to, so the listener gets an error.
	 */
	public int a(Activity activity, String scope, IUiListener listener) {
		// The listener runs before login returns; the SDK calls it only after the QQ sign-in
		// finishes.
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
