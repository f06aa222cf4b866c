package com.lz.activity.liangshan.core.util;

/**
 * 支付完成后的签名复核。
 * 复核需要支付宝提供的公钥和协议，本工程没有，所以签名一律视为未通过。
 */
public class SignChecker {

	/**
	 * @param partner 合作者身份
	 * @param clientId 客户端标识
	 * @param sign 待复核的签名
	 * @param command 复核命令
	 * @param server 复核服务器地址
	 * @return 签名是否通过复核；无法复核时返回 false
	 */
	public static boolean check(String partner, String clientId, String sign, String command, String server) {
		// Only partner and command are used, and only for logging. The result is always false.
		Logger.logDebug("SignChecker: 无法复核签名 partner=" + partner + " command=" + command);
		return false;
	}
}
