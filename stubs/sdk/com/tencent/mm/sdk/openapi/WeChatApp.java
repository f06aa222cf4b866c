/*
 * Stand-in for the WeChat app on the device, which the old WeChat SDK (see DeviceWXAPI) hands its
 * requests to. It keeps the app ids registered and the messages it was asked to send, and answers
 * as WeChat does when the user is done: it starts the asking app's <package>.wxapi.WXEntryActivity
 * with the reply. Whether WeChat is installed is the device's part (the package com.tencent.mm).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class WeChatApp {
	/** WeChat's package name. */
	public static final String PACKAGE = "com.tencent.mm";
	/** Meta-data of the WeChat package holding the SDK level it supports. */
	public static final String SDK_VERSION = "com.tencent.mm.BuildInfo.OPEN_SDK_VERSION";
	static final String ERRCODE = "_wxapi_baseresp_errcode";

	/** The app ids registered with WeChat, in order. */
	public static final List<String> registered = new ArrayList<String>();
	/** The send requests WeChat got, in order. */
	public static final List<SendMessageToWX.Req> sent = new ArrayList<SendMessageToWX.Req>();
	private static Context asker;

	static synchronized void received(Context context, String appId, SendMessageToWX.Req req) {
		sent.add(req);
		asker = context.getApplicationContext();
	}

	/**
	 * The user's end of the last share in WeChat: errCode 0 sent, -2 cancelled, -4 denied. WeChat
	 * returns to the app that asked, at its WXEntryActivity.
	 */
	public static synchronized void reply(int errCode) {
		if (asker == null) {
			throw new IllegalStateException("WeChat was asked for nothing");
		}
		String pkg = asker.getPackageName();
		Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Only the error code goes in the reply, unlike WeChat, whose response bundle also carries
		// the command type, error string and transaction.
		intent.putExtra(ERRCODE, errCode);
		asker.startActivity(intent);
	}

	/** A new process of the device: WeChat remembers nothing. */
	public static synchronized void reset() {
		registered.clear();
		sent.clear();
		asker = null;
	}
}
