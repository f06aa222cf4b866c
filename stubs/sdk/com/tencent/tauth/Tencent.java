/*
 * Stand-in for the QQ Connect SDK (open_sdk.jar, packages com.tencent.tauth and
 * com.tencent.connect), which no package registry serves. Only the members the project calls are
 * here, under the names (some of them ProGuard-obfuscated) that the project uses. This stand-in
 * cannot reach QQ: it keeps a session the app restores itself; a login reports an error unless a
 * test has set the account a user signs in with (c.signedIn), which it then hands to the listener.
 */
package com.tencent.tauth;

import android.content.Context;

import com.tencent.connect.b.r;

/** Stands in for Tencent: the session an app restores (openid, token, expiry) and its logout. */
public class Tencent {
	protected final r qqAuth;

	protected Tencent(r qqAuth) {
		this.qqAuth = qqAuth;
	}

	public void setOpenId(String openId) {
		qqAuth.setOpenId(openId);
	}

	/** expiresIn is in seconds from now, as QQ Connect returns it. */
	public void setAccessToken(String accessToken, String expiresIn) {
		qqAuth.setAccessToken(accessToken, expiresIn);
	}

	public boolean isSessionValid() {
		return qqAuth.b();
	}

	public void logout(Context context) {
		qqAuth.logout(context);
	}
}
