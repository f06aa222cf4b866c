/*
 * Stand-in for the old WeChat SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which no
 * package registry serves. Only the members the project calls are here. It hands its requests to
 * WeChatApp, the stand-in for the WeChat app on the device.
 */
package com.tencent.mm.sdk.openapi;

/** Stands in for WXAppExtendObject: app data WeChat hands back to the app. */
public class WXAppExtendObject implements IMediaObject {
	public String extInfo;
	public String filePath;
}
