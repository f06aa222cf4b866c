/*
 * Shows a one-button alert on the given Activity. Exceptions while building or showing it are
 * printed and swallowed, so the caller carries on.
 */
package com.lz.activity.liangshan.core.payment.helper;

import android.app.Activity;
import android.app.AlertDialog;

import com.lz.activity.liangshan.R;

/**
 * 支付结果提示框
 */
public class AlertHelper {

	public static void showAlert(Activity context, String title, String message, int icon) {
		try {
			new AlertDialog.Builder(context)
				.setIcon(icon)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(R.string.sure, null)
				.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
