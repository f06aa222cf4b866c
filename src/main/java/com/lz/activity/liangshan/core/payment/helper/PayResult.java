/*
 * Splits the payment client's result string into resultStatus, memo and result, then decides
 * success from the status and the signature check.
 */
package com.lz.activity.liangshan.core.payment.helper;

/**
 * 支付宝客户端返回的结果串，形如
 * resultStatus={9000};memo={...};result={...&sign_type="RSA"&sign="..."}。
 * 本工程没有支付宝公钥，签名无法校验，所以 checkSign 永远返回 false，付款不会被认为成功。
 */
public class PayResult {

	/** 签名校验失败 */
	public static final int RESULT_CHECK_SIGN_FAILED = 1;
	/** 签名校验通过 */
	public static final int RESULT_CHECK_SIGN_SUCCEED = 2;

	private String resultStatus;
	private String memo;
	private String result;

	public PayResult(String content) {
		resultStatus = getValue(content, "resultStatus");
		memo = getValue(content, "memo");
		result = getValue(content, "result");
	}

	private static String getValue(String content, String key) {
		if (content == null) {
			return null;
		}
		// Takes the text between key={ and the first } after it. For example, in
		// "memo={ok};result={x}" the key memo gives "ok"; a } inside a value cuts the value short.
		String prefix = key + "={";
		// Because the prefix includes ={, a search for result does not match resultStatus={.
		int start = content.indexOf(prefix);
		if (start < 0) {
			return null;
		}
		start += prefix.length();
		int end = content.indexOf("}", start);
		if (end < 0) {
			return null;
		}
		return content.substring(start, end);
	}

	/**
	 * 1：签名校验失败；2：签名校验通过。没有付款（取消、失败）的结果串里没有签过名的内容，
	 * 此时抛出 IllegalArgumentException，调用者显示 memo。
	 */
	public int getResultCode() {
		if (result == null || result.indexOf("sign=") < 0) {
			throw new IllegalArgumentException("结果串里没有签名内容");
		}
		return checkSign() ? RESULT_CHECK_SIGN_SUCCEED : RESULT_CHECK_SIGN_FAILED;
	}

	/** 校验返回结果签名：没有可用于校验的公钥，不能放行 */
	public boolean checkSign() {
		return false;
	}

	/** 状态码 9000 并且签名校验通过才算付款成功 */
	public boolean isSuccess() {
		return "9000".equals(resultStatus) && checkSign();
	}
}
