/*
 * Resets signing state after a payment result by closing the sign progress dialog.
 */
package com.lz.activity.liangshan.core.service.sign;

import com.lz.activity.liangshan.core.payment.sign.SignProgress;

/**
 * 支付签名状态
 */
public class SignService {

	/** 收到支付结果后复位：关闭签名进度框 */
	public static void reset() {
		SignProgress.dismiss();
	}
}
