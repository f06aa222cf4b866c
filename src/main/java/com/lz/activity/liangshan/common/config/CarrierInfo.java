/*
 * Compares the current paper server from network.ServerConfig with the EVDO address in
 * core.ServerConfig using exact string equality. Any difference, or a null URL, gives the default.
 */
package com.lz.activity.liangshan.common.config;

import com.lz.activity.liangshan.network.ServerConfig;

/**
 * 运营商信息：由当前报纸服务器得出。
 * 联通（EVDO）服务器返回 "cuc"，其余返回 "ctc"（电信，默认）。
 */
public class CarrierInfo {

	private CarrierInfo() {
	}

	/** 返回含 "ctc" 或 "cuc" 的运营商名称 */
	public static String getOperator() {
		String serverUrl = ServerConfig.getServerUrl();
		if (serverUrl != null
				&& serverUrl.equals(com.lz.activity.liangshan.core.ServerConfig.ctcServerTertiary)) {
			return "cuc";
		}
		return "ctc";
	}
}
