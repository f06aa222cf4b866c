package com.lz.activity.liangshan.network;

public enum NetworkType2 {

	online, offline,other;

	/**
	 * Exact, case-sensitive match. Any other string gives other, and null throws.
	 */
	public static NetworkType2 fromString(String status) {
		return status.equals("online") ? NetworkType2.online
				: (status.equals("offline") ? NetworkType2.offline
						: NetworkType2.other);
	}
}
