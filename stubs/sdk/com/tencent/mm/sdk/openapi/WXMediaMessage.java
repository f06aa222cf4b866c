/*
 * Stand-in for the old WeChat SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which no
 * package registry serves. Only the members the project calls are here, under the names (some of
 * them ProGuard-obfuscated) that the project uses. This stand-in cannot reach WeChat: it lets the
 * project code run, and every call that would need WeChat reports failure.
 */
package com.tencent.mm.sdk.openapi;

/** Stands in for WXMediaMessage. */
public class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
