/*
 * Keeps the current server URL in a static field, starting at the secondary server.
 * refreshServerUrl probes the network, treating a probe failure as other, and maps the type
 * through ServerType. A null result, as for other, restores the secondary URL and sets status
 * offline. cdma_server and evdo_server set it online.
 */
package com.lz.activity.liangshan.network;

import android.content.Context;

import com.lz.activity.liangshan.core.net.NetworkProbe;

/**
 * 服务器配置
 */
public class ServerConfig {

	private static String serverUrl = com.lz.activity.liangshan.core.ServerConfig.ctcServerSecondary;

	public ServerConfig() {
	}

	public static String getServerUrl() {
		return serverUrl;
	}

	/**
	 * Synchronized, so refreshes started from several threads update the URL and status one at a
	 * time.
	 */
	public static synchronized void refreshServerUrl(Context context) {
		ServerType type = ServerType.other;
		try {
			type = NetworkProbe.detectNetworkType();
		} catch (Exception e) {
		}
		serverUrl = ServerType.toServerUrl(type);
		if (serverUrl == null) {
			serverUrl = com.lz.activity.liangshan.core.ServerConfig.ctcServerSecondary;
			ReadStatusManager.getInstance().setStatus(context,
					ReadStatus.offline);
		} else {
			ReadStatusManager.getInstance().setStatus(context,
					ReadStatus.online);
		}
	}

	public static String getBaseUrl() {
		return com.lz.activity.liangshan.core.ServerConfig.ptdzServer;
	}
}
