/*
 * Chooses the server type. When the netconfig.base override is set, the network probe is skipped;
 * otherwise PingProbe's result is mapped by enum name.
 */
package com.lz.activity.liangshan.core.net;

import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.network.ServerType;
import com.renbevel.library.core.network.PingProbe;

/**
 * 探测可用的服务器类型（电信/联通），由 renbevel PingProbe 完成。
 * 若系统属性 netconfig.base 指定了唯一的服务器，则不必探测，直接使用电信服务器的设置（它们此时是同一地址）。
 */
public class NetworkProbe {

	private NetworkProbe() {
	}

	public static ServerType detectNetworkType() {
		String base = System.getProperty(ServerConfig.BASE_PROPERTY);
		if (base != null && base.length() > 0) {
			return ServerType.cdma_server;
		}
		// valueOf by name requires both enums to share constant names; a name without a match
		// throws IllegalArgumentException.
		return ServerType.valueOf(PingProbe.detectServerType().name());
	}
}
