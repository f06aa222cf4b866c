/*
 * Stand-in for the Alipay mobile payment client (the pay call of its SDK and the Alipay app it
 * talks to), which no package registry serves and which can't be reached from here. It takes an
 * order and answers, as that client does, with a message to the caller's handler whose obj is the
 * result string (resultStatus={…};memo={…};result={…}). It never takes a payment: the answer is
 * always "not paid" (status 4000, no signed result).
 */
package com.alipay.android.app;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {

	/** Starts paying the order; the answer comes later as message what to callback. */
	public boolean pay(String orderInfo, Handler callback, int what, Activity activity) {
		// Posted at once for any order; the real client answers only once the Alipay app is done.
		callback.sendMessage(callback.obtainMessage(what, "resultStatus={4000};memo={订单支付失败};result={}"));
		return true;
	}
}
