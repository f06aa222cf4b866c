/*
 * On a tap, opens SignInActivity on top of the login screen, which stays open underneath so the
 * user can come back to it.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Intent;
import android.view.View;

class LoginSignInClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginSignInClickListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(final View view) {
		// 打开用户注册界面
        Intent intent = new Intent(activity, SignInActivity.class);
        activity.startActivity(intent);
    }
}
