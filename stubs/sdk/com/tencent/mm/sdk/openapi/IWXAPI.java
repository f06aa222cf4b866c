/*
 * Stand-in for the old WeChat SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which no
 * package registry serves. Only the members the project calls are here. It hands its requests to
 * WeChatApp, the stand-in for the WeChat app on the device.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/** Stands in for IWXAPI. */
public interface IWXAPI {
	boolean registerApp(String appId);

	int getWXAppSupportAPI();

	boolean isWXAppInstalled();

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

	boolean sendReq(BaseReq req);
}
