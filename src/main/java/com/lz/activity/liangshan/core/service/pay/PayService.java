/*
 * Resets payment state after a result arrives by closing the order progress dialog.
 */
package com.lz.activity.liangshan.core.service.pay;

import com.lz.activity.liangshan.core.payment.order.OrderProgress;

/**
 * 支付（下单）状态
 */
public class PayService {

	/** 收到支付结果后复位：关闭下单进度框 */
	public static void reset() {
		OrderProgress.dismiss();
	}
}
