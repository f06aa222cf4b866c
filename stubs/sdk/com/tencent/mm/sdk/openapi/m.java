/*
 * Stand-in for the old WeChat SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which no
 * package registry serves. Only the members the project calls are here, under the names (some of
 * them ProGuard-obfuscated) that the project uses. This stand-in cannot reach WeChat: it lets the
 * project code run, and every call that would need WeChat reports failure.
 */
package com.tencent.mm.sdk.openapi;

/** Stands in for the obfuscated ShowMessageFromWX.Req: b = message. */
public class m extends a_2 {
	public WXMediaMessage b;

	@Override
	public int a() {
		return 4;
	}
}
