/*
 * Stand-in for the old WeChat SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which no
 * package registry serves. Only the members the project calls are here. It talks to WeChatApp,
 * the stand-in for the WeChat app, which records what it was asked to send.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The IWXAPI the stand-in factory hands out. WeChat counts as installed when the device has the
 * package com.tencent.mm (a stock device has none); its support level is that package's meta-data
 * com.tencent.mm.BuildInfo.OPEN_SDK_VERSION. Register and send reach WeChatApp only then.
 */
class DeviceWXAPI implements IWXAPI {
	private final Context context;
	private String appId;

	DeviceWXAPI(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	private ApplicationInfo weChat() {
		try {
			return context.getPackageManager().getApplicationInfo(WeChatApp.PACKAGE, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	@Override
	public boolean registerApp(String appId) {
		this.appId = appId;
		if (weChat() == null) {
			return false;
		}
		WeChatApp.registered.add(appId);
		return true;
	}

	@Override
	public int getWXAppSupportAPI() {
		ApplicationInfo info = weChat();
		return info == null || info.metaData == null ? 0 : info.metaData.getInt(WeChatApp.SDK_VERSION, 0);
	}

	@Override
	public boolean isWXAppInstalled() {
		return weChat() != null;
	}

	/** Hands WeChat's reply (see WeChatApp.reply) to the handler's onResp. */
	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		// Only responses reach the handler in this stub, and only when the intent has
		// WeChatApp.ERRCODE; the SDK's handleIntent also passes requests from WeChat to onReq.
		if (intent == null || !intent.hasExtra(WeChatApp.ERRCODE)) {
			return false;
		}
		BaseResp resp = new BaseResp() {
		};
		resp.errCode = intent.getIntExtra(WeChatApp.ERRCODE, 0);
		handler.onResp(resp);
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (weChat() == null || !(req instanceof SendMessageToWX.Req)) {
			return false;
		}
		WeChatApp.received(context, appId, (SendMessageToWX.Req) req);
		return true;
	}
}
