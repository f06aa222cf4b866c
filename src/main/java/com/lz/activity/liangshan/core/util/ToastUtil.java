/*
 * Shows short toasts one at a time: each call cancels the toast shown before and then shows a new
 * one. Both overloads share the last toast through one static field.
 */
package com.lz.activity.liangshan.core.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil extends Toast {

	/**
	 * Last toast shown; null until the first call.
	 */
	private static Toast currentToast = null;

	protected ToastUtil() {
		super(null);

	}

	public static void showToast(Context context, int res) {
		// A null context shows nothing.
		if (context == null) {
			return;
		}
		if (currentToast == null) {// 第一次是空的，
			currentToast = makeText(context, res, Toast.LENGTH_SHORT);
		} else {
			// Cancelling first keeps rapid repeated calls from queueing a line of toasts.
			currentToast.cancel();
			currentToast = makeText(context, res, Toast.LENGTH_SHORT);
		}
		currentToast.show();
	}

	public static void showToast(Context context, String message) {
		if (context == null) {
			return;
		}

		if (currentToast == null) {// 第一次是空的，
			currentToast = makeText(context, message, Toast.LENGTH_SHORT);
		} else {
			currentToast.cancel();
			currentToast = makeText(context, message, Toast.LENGTH_SHORT);
		}

		currentToast.show();

	}

}
