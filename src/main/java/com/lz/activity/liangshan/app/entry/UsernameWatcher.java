/*
 * Hides the username error view on every text change in the watched field, including deletions;
 * the before and after callbacks do nothing.
 */
package com.lz.activity.liangshan.app.entry;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 注册界面用户名输入框监听：重新输入时隐藏用户名错误提示。
 */
class UsernameWatcher implements TextWatcher {
	final SignInActivity activity;

	UsernameWatcher(final SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(final Editable editable) {
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count,
			final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before,
			final int count) {
		// Reads the activity field directly, so usernameErrorView must be set before the first
		// change reaches this watcher.
		activity.usernameErrorView.setVisibility(View.GONE);
	}
}
