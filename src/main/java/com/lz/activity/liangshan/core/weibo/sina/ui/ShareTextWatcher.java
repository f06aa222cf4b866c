/*
 * Limits the share text to 140 characters minus the length of the link in the shared content, and
 * shows how many characters remain.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.text.Editable;
import android.text.TextWatcher;

class ShareTextWatcher implements TextWatcher {
	private CharSequence lastText;

	private int selectionStart;

	private int selectionEnd;

	final ShareActivity activity;

	ShareTextWatcher(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Example: if the link part of content is 20 characters, maxChars is 120, and typing 100
		// characters leaves remaining = 20.
		if (activity.content.indexOf("http") != -1) {
			ShareActivity.maxChars = 140
					- activity.content
							.substring(activity.content.indexOf("http"))
							.length();
		} else {
			ShareActivity.maxChars = 140;
		}
		activity.remaining = ShareActivity.maxChars - s.length();
		selectionStart = activity.contentEdit.getSelectionStart();
		selectionEnd = activity.contentEdit.getSelectionEnd();
		// If the text seen in onTextChanged is over the limit, the character before the cursor
		// through the selection end is removed, and the cursor moves to the end.
		if (lastText.length() > ShareActivity.maxChars) {
			s.delete(selectionStart - 1, selectionEnd);
			activity.contentEdit.setText(s);
			s = activity.contentEdit.getText();
			activity.contentEdit.setSelection(s.length());
		}
		activity.sizeText.setText("还剩余" + activity.remaining + "个字符");

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Keeps the latest text for afterTextChanged. Android calls onTextChanged before
		// afterTextChanged.
		lastText = s;
	}

}
