/*
 * Closes the login screen with finish when the cancel button is tapped, which returns to the
 * screen below it.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

/**
 * “取消”按钮按下后的动作。
 * 
 */
class LoginCancelClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginCancelClickListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		// 直接返回到前一界面
		activity.finish();
	}
}
