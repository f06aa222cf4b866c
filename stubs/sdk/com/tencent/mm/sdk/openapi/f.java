/*
 * Stand-in for the old WeChat SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which no
 * package registry serves. Only the members the project calls are here, under the names (some of
 * them ProGuard-obfuscated) that the project uses. This stand-in cannot reach WeChat: it lets the
 * project code run, and every call that would need WeChat reports failure.
 */
package com.tencent.mm.sdk.openapi;

/** Stands in for the obfuscated IWXAPIEventHandler: a(a_2)=onReq, a(b_2)=onResp. */
public interface f {
	void a(a_2 req);

	void a(b_2 resp);
}
