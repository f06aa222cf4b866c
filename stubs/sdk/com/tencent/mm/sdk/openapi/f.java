/*
 * Stand-in for the old WeChat SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which no
 * package registry serves. Only the members the project calls are here, under the names (some of
 * them ProGuard-obfuscated) that the project uses. It hands its requests to WeChatApp, the
 * stand-in for the WeChat app on the device.
 */
package com.tencent.mm.sdk.openapi;

/** Stands in for the obfuscated IWXAPIEventHandler: a(a_2)=onReq, a(b_2)=onResp. */
public interface f {
	void a(a_2 req);

	void a(b_2 resp);
}
