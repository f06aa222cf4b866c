/*
 * Stand-in for the old WeChat SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which no
 * package registry serves. Only the members the project calls are here. It hands its requests to
 * WeChatApp, the stand-in for the WeChat app on the device.
 */
package com.tencent.mm.sdk.openapi;

/** Stands in for SendMessageToWX. */
public final class SendMessageToWX {
	private SendMessageToWX() {
	}

	/** scene: 0 session, 1 timeline. */
	public static class Req extends BaseReq {
		public WXMediaMessage message;
		public int scene;

		@Override
		public int getType() {
			return 2;
		}
	}
}
