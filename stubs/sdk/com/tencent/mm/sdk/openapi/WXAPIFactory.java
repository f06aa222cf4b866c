/*
 * Stand-in for the old WeChat SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which no
 * package registry serves. Only the members the project calls are here, under the names (some of
 * them ProGuard-obfuscated) that the project uses. This stand-in cannot reach WeChat: it lets the
 * project code run, and every call that would need WeChat reports failure.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/** Stands in for WXAPIFactory. */
public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new UnreachableWXAPI(context, appId);
	}
}
