/*
 * Preview button handler on the login panel: it starts PreviewActivity, and is only reachable
 * while ActivityLauncher shows that button after a login.
 */
package com.lz.activity.liangshan.app.entry.factory;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lz.activity.liangshan.app.entry.PreviewActivity;

//无需登录预览按钮监听
class PreviewClickListener implements View.OnClickListener {
	final ActivityLauncher controller;
	final Context context;
	PreviewClickListener(ActivityLauncher controller, Context context){
		this.controller = controller;
		this.context = context;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(context, PreviewActivity.class);
		context.startActivity(intent);
	}
}
