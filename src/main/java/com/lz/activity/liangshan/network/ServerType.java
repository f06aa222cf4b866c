/*
 * Maps a server kind to a URL: cdma_server to the secondary server, evdo_server to the tertiary,
 * and other to null.
 */
package com.lz.activity.liangshan.network;

public enum ServerType {

	cdma_server,
	evdo_server,
	other;

	public static final String toServerUrl(ServerType type) {
		return type
				.equals(cdma_server) ? com.lz.activity.liangshan.core.ServerConfig.ctcServerSecondary
				: (type.equals(evdo_server) ? com.lz.activity.liangshan.core.ServerConfig.ctcServerTertiary
						: null);
	}
}
