/*
 * Stand-in for the QQ Connect SDK (open_sdk.jar, packages com.tencent.tauth and
 * com.tencent.connect), which no package registry serves. Only the members the project calls are
 * here, under the names (some of them ProGuard-obfuscated) that the project uses. This stand-in
 * cannot reach QQ: it keeps a session the app restores itself, and a login reports an error; it
 * never grants a login.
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

	/** There is no QQ to hand the login to, so the listener gets an error; returns the same code. */
	public int a(Activity activity, String scope, IUiListener listener) {
		if (listener != null) {
			listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ登录不可用", "QQ Connect SDK is not available in this build"));
		}
		return ERROR_UNAVAILABLE;
	}
}
