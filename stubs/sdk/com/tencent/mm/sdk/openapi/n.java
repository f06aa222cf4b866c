/*
 * Stand-in for the old WeChat SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which no
 * package registry serves. Only the members the project calls are here, under the names (some of
 * them ProGuard-obfuscated) that the project uses. This stand-in cannot reach WeChat: it lets the
 * project code run, and every call that would need WeChat reports failure.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/** Stands in for the obfuscated WXAPIFactory: a(...) = createWXAPI(...). */
public class n {
	public static IWXAPI a(Context context, String appId) {
		return WXAPIFactory.createWXAPI(context, appId);
	}

	public static IWXAPI a(Context context, String appId, boolean checkSignature) {
		return WXAPIFactory.createWXAPI(context, appId, checkSignature);
	}
}
