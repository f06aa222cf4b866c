/*
 * Stand-in for the old WeChat SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which no
 * package registry serves. Only the members the project calls are here, under the names (some of
 * them ProGuard-obfuscated) that the project uses. It hands its requests to WeChatApp, the
 * stand-in for the WeChat app on the device.
 */
package com.tencent.mm.sdk.openapi;

/** Stands in for the obfuscated SendMessageToWX.Req: a = transaction, b = message, c_3 = scene (0 session, 1 timeline). */
public class j extends a_2 {
	public WXMediaMessage b;
	public int c_3;

	@Override
	public int a() {
		return 2;
	}
}
