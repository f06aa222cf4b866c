/*
 * Receives callbacks from the SDK. onCreate builds and registers the API object, then passes the
 * launching intent to handleIntent, which calls back onReq for incoming requests or onResp for
 * results of earlier calls. onNewIntent repeats that dispatch for an intent sent to a running
 * instance. The activity shows no UI and closes itself in onResume, so each dispatch must finish
 * within onCreate or onNewIntent.
 */
package com.lz.activity.liangshan.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.BootActivity;
import com.lz.activity.liangshan.app.entry.LauncherApplication;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.ShowMessageFromWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXAppExtendObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	private Context context;
	private IWXAPI api;// 微信api
	//launcher
	LauncherApplication launcherApp;
	
	/**
	 * Needs context to have been set to this activity in onCreate, since the cast to Activity
	 * depends on it. Opens the boot screen and closes this one.
	 */
	private void returnToBoot(){
		Intent it = new Intent(context,BootActivity.class);
		context.startActivity(it);
		((Activity) context).finish();	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		System.out.println("微信测试：onNewIntent");
		// Replaces the stored intent, so a later getIntent returns this intent and not the
		// launching one.
		setIntent(intent);
		api.handleIntent(intent, this);
		
	}

	private void showMessage(ShowMessageFromWX.Req msgReq){
		WXMediaMessage wxMsg = msgReq.message;		
		WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
		
		System.out.println("微信测试：goToShowMsg");
		StringBuffer msg = new StringBuffer();
		msg.append("description: ");
		msg.append(wxMsg.description);
		msg.append("\n");
		msg.append("extInfo: ");
		msg.append(obj.extInfo);
		msg.append("\n");
		msg.append("filePath: ");
		msg.append(obj.filePath);
	}

	@Override
	public void onReq(BaseReq req) {
		// dispatch on the request type
		switch (req.getType()) {
		case 3:
			returnToBoot();			
			break;
		// Only this type is cast to ShowMessageFromWX.Req; any type other than 3 or 4 is ignored.
		case 4:
			showMessage((ShowMessageFromWX.Req) req);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		int result = 0;
		
		// map the response error code to a message
		switch (resp.errCode) {
		// Codes 0, -2 and -4 get their own strings; any other code, for example -1, shows the
		// unknown-error text.
		case 0:
			result = R.string.errcode_success;
			break;
		case -2:
			result = R.string.errcode_cancel;
			break;
		case -4:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}
		
		ToastUtil.showToast(WXEntryActivity.this, result);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Finishing on every resume stops this entry screen from lingering once the callback has
		// run.
		finish();
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    context = this;
	    launcherApp = (LauncherApplication) context.getApplicationContext();
	    
	    api = WXAPIFactory.createWXAPI(this, 
	    		"WX_APP_ID_PLACEHOLDER", 
	    		false);
	    api.registerApp("WX_APP_ID_PLACEHOLDER");
	    
	    Intent intent = getIntent();
	    api.handleIntent(intent, this);
		
	}
	
}
