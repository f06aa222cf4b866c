/*
 * Registers the app with the WXAPI from WXAPIFactory on every broadcast this receiver gets, using
 * the app id held in the string resource StringIds.wxapp_id.
 */
package com.renbevel.library.bc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renbevel.library.StringIds;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // 将该app注册到微信
        WXAPIFactory.createWXAPI(context,null).registerApp(context.getResources().getString(StringIds.wxapp_id));
    }
}
