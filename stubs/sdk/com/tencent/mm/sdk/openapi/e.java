/*
 * Stand-in for the old WeChat SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which no
 * package registry serves. Only the members the project calls are here, under the names (some of
 * them ProGuard-obfuscated) that the project uses. It hands its requests to WeChatApp, the
 * stand-in for the WeChat app on the device.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/** Stands in for the obfuscated IWXAPI base: a(String)=registerApp, a(Intent,f)=handleIntent, a(a_2)=sendReq. */
public interface e {
	boolean a(String appId);

	boolean a(Intent intent, f handler);

	boolean a(a_2 req);
}
