/*
 * Stand-in for the old WeChat SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which no
 * package registry serves. Only the members the project calls are here. It hands its requests to
 * WeChatApp, the stand-in for the WeChat app on the device.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/** Stands in for WXAPIFactory. */
public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		// Ignores checkSignature, which the WeChat SDK uses to verify WeChat's signature before
		// talking to it.
		return new DeviceWXAPI(context, appId);
	}
}
