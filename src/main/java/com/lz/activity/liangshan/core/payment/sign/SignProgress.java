/*
 * Keeps one shared sign progress dialog; dismiss closes it if showing and clears the field, so a
 * second call does nothing.
 */
package com.lz.activity.liangshan.core.payment.sign;

import android.app.ProgressDialog;

/**
 * 支付签名过程中显示的进度框
 */
public class SignProgress {

	static ProgressDialog dialog;

	/** 关闭进度框 */
	public static void dismiss() {
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
