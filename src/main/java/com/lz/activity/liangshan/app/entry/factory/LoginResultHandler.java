/*
 * Receives the asynchronous login result for a LoginClickListener and updates its button, preview
 * visibility, the controller's loggedIn flag and the stored EntryloginStatus preference to match.
 */
package com.lz.activity.liangshan.app.entry.factory;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lz.activity.liangshan.core.util.PreferenceUtils;

//处理登录结果的Handler
class LoginResultHandler extends Handler {
	
	final LoginClickListener owner;
	
	LoginResultHandler(LoginClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		// Only what 5 is handled. Its obj must be an Integer: 1 means success, -1 means failure,
		// and any other value changes nothing. A null obj would throw while unboxing.
		switch (msg.what) {
		//收到验证Handler消息
		case 5:
			//判断是否登陆成功
			if((Integer)msg.obj == 1){
				
				owner.loginButton.setText("注销");
				owner.previewButton.setVisibility(View.VISIBLE);
				Toast.makeText(owner.context, "登录成功", 500).show();
				
				owner.controller.loggedIn = true;
				PreferenceUtils.setDefaultBoolean(owner.context, "EntryloginStatus", true);
			}
			else if((Integer)msg.obj == -1){
				Toast.makeText(owner.context, "登录失败", 500).show();
				
				owner.controller.loggedIn = false;
				PreferenceUtils.setDefaultBoolean(owner.context, "EntryloginStatus", false);
			}
			break;
		default:
			break;
		}
	}
}
