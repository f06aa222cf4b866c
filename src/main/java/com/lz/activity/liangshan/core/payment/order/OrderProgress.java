/*
 * Keeps one shared order progress dialog; dismiss closes it if showing and clears the field, so a
 * second call does nothing.
 */
package com.lz.activity.liangshan.core.payment.order;

import android.app.ProgressDialog;

/**
 * 支付订单过程中显示的进度框
 */
public class OrderProgress {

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
