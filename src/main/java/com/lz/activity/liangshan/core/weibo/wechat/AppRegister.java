/*
 * Each received broadcast registers this app with WeChat through a fresh SDK API object, passing
 * the app identifier to registerApp.
 */
package com.lz.activity.liangshan.core.weibo.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver
{
	
	@Override
	public void onReceive(Context context, Intent intent)
	{		
		// 将该app注册到微信
		WXAPIFactory.createWXAPI(context, null).registerApp("YOUR_WECHAT_APP_ID");
	}
	
}
