/*
 * Back-button handler for the login panel: it hides the soft keyboard, then restores the
 * replacement layout in the container.
 */
package com.lz.activity.liangshan.app.entry.factory;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

//返回按钮监听
class LoginBackListener implements View.OnClickListener {
	final ActivityLauncher controller;
	final Context context;
	final LinearLayout container;
	final LinearLayout replacement;
	LoginBackListener(ActivityLauncher controller, Context context,
			LinearLayout container, LinearLayout replacement){
		this.controller = controller;
		this.context = context;
		this.container = container;
		this.replacement = replacement;
	}
	
	public void onClick(View v) {
		// The keyboard is hidden before the views are removed, because the clicked view loses its
		// window token once it is detached.
		InputMethodManager imm = (InputMethodManager)context.getSystemService(context.INPUT_METHOD_SERVICE);
		// 只是用来关闭Android的软件盘
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		
		  container.removeAllViews();
		  container.addView(replacement);
	}
}
