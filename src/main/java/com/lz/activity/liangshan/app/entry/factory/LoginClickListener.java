/*
 * Click handler for the login panel's main button. It either submits the entered credentials
 * through CacheCleaner.login or logs out locally, chosen by the button's current text.
 * LoginResultHandler completes the login branch by reading this listener's fields.
 */
package com.lz.activity.liangshan.app.entry.factory;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.core.util.PreferenceUtils;

//登录按钮监听
class LoginClickListener implements View.OnClickListener {
	final ActivityLauncher controller;
	final Button loginButton;
	final Context context;
	final EditText userNameField;
	final EditText passwordField;
	final Button previewButton;
	LoginClickListener(ActivityLauncher controller, Button loginButton,
			Context context, EditText userNameField,
			EditText passwordField, Button previewButton){
		this.controller = controller;
		this.loginButton = loginButton;
		this.context = context;
		this.userNameField = userNameField;
		this.passwordField = passwordField;
		this.previewButton = previewButton;
	}
	
	public void onClick(View v) {
		// The text must match "登 录" exactly, including the space. After a successful login the
		// text becomes 注销, so the next click takes the logout branch.
		if(loginButton.getText().equals("登 录")){
			InputMethodManager imm = (InputMethodManager)context.getSystemService(context.INPUT_METHOD_SERVICE);
			// 只是用来关闭Android的软件盘
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			
			//获取登陆用的用户名和密码
			String userName = userNameField.getText().toString();
			String password = passwordField.getText().toString();
			
			// A new result handler is made per click; it keeps this listener so it can update the
			// same button, preview button and controller.
			Handler loginHandler = new LoginResultHandler(this);
			//判断密码和用户名是否为空
			if(userName == null || userName.equals("") || password == null || password.equals("")){
				Toast.makeText(context, "用户名或密码不可为空。", 500).show();
			}
			else{
				// The outcome comes back as message what 5 to loginHandler; nothing is sent if no
				// FunctionModule is registered.
				CacheCleaner.getInstance().login(context, userName, password, loginHandler);
			}	
		}
		//若按下按钮时为注销
		else{
			//设置登出状态
			controller.loggedIn = false;
			PreferenceUtils.setDefaultBoolean(context, "EntryloginStatus", false);
			
			loginButton.setText("登 录");
			Toast.makeText(context, "注销成功", 500).show();
			previewButton.setVisibility(View.INVISIBLE);
			userNameField.setText("");
			passwordField.setText("");
			
			AppConfig.accountName = "";
			AppConfig.accountPassword = "";
			AppConfig.userId = "";
		}
		
	}
	
}
