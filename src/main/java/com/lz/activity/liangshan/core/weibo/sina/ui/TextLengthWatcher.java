/*
 * Keeps the write screen's character counter current and trims input that goes past the shared
 * static WeiboWriteAndReport.maxLength. onTextChanged records the new text and updates the
 * counter, and afterTextChanged then compares that same text's length with the limit.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

class TextLengthWatcher implements TextWatcher {
	final WeiboWriteAndReport activity;

	private CharSequence lastText;

	private int editStart;
	private int editEnd;

	TextLengthWatcher(WeiboWriteAndReport activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.lastText = s;
		// Counted against the limit before it is reset, so 145 characters gives -5 and the label
		// "还剩余-5个字符".
		activity.remainingCount = WeiboWriteAndReport.maxLength
				- lastText.length();
		WeiboWriteAndReport.maxLength = 140;
		activity.countText.setText("还剩余" + activity.remainingCount + "个字符");
	}

	@Override
	public void afterTextChanged(Editable s) {

		editStart = activity.contentEdit.getSelectionStart();
		editEnd = activity.contentEdit.getSelectionEnd();

		if (lastText.length() > WeiboWriteAndReport.maxLength) {

			// Removes one character before the caret plus any selected range; with 141 characters
			// and the caret at the end this leaves 140. The text is then set back and the caret is
			// moved to the end.
			s.delete(editStart - 1, editEnd);
			activity.contentEdit.setText(s);
			CharSequence t = activity.contentEdit.getText();
			if (t instanceof Spannable) {
				Spannable spanText = (Spannable) t;
				Selection.setSelection(spanText, t.length());
			}
		}

	}

}
