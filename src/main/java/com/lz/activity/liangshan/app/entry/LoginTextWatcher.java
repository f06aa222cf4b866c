/*
 * Enables the login button only when both the username field and the password field are non-empty.
 * The check reads both fields instead of the changed text s, so it gives the same answer whichever
 * field it is attached to. The other two callbacks do nothing.
 */
package com.lz.activity.liangshan.app.entry;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class LoginTextWatcher implements TextWatcher {
	final LoginActivity activity;

	LoginTextWatcher(final LoginActivity activity) {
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
		// 检查是否输入了用户名和密码
		final boolean usernameFilled = !TextUtils.isEmpty(activity.usernameEdit.getText());
		final boolean passwordFilled = !TextUtils.isEmpty(activity.passwordEdit.getText());
		activity.loginButton.setEnabled(usernameFilled && passwordFilled);
	}
}
