/*
 * Stand-in for the old WeChat SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which no
 * package registry serves. Only the members the project calls are here, under the names (some of
 * them ProGuard-obfuscated) that the project uses. This stand-in cannot reach WeChat: it lets the
 * project code run, and every call that would need WeChat reports failure.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * The IWXAPI the stand-in factory hands out. Without the real SDK there is no way to talk to
 * WeChat, so it says WeChat is not installed, reports support level 0, and every register, send or
 * handle call returns false (nothing sent, nothing handled).
 */
class UnreachableWXAPI implements IWXAPI {
	private static final String TAG = "WXAPI-standin";
	private final Context context;
	private String appId;

	UnreachableWXAPI(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	@Override
	public boolean registerApp(String appId) {
		this.appId = appId;
		Log.w(TAG, "registerApp(" + appId + "): WeChat SDK not available, not registered");
		return false;
	}

	@Override
	public boolean a(String appId) {
		return registerApp(appId);
	}

	@Override
	public int getWXAppSupportAPI() {
		return 0;
	}

	@Override
	public boolean a() {
		return false;
	}

	@Override
	public boolean a(Intent intent, f handler) {
		Log.w(TAG, "handleIntent: WeChat SDK not available, intent not handled");
		return false;
	}

	@Override
	public boolean a(a_2 req) {
		Log.w(TAG, "sendReq: could not reach WeChat, request " + (req == null ? null : req.a) + " not sent");
		return false;
	}
}
