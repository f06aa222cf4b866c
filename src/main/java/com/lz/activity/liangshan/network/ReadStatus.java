/*
 * Lists the three read states and turns an exact state name back into one of them.
 */
package com.lz.activity.liangshan.network;

public enum ReadStatus {

	online, offline,other;

	/**
	 * Exact, case-sensitive match. Any other string gives other, and null throws.
	 */
	public static ReadStatus fromString(String status) {
		return status.equals("online") ? ReadStatus.online
				: (status.equals("offline") ? ReadStatus.offline
						: ReadStatus.other);
	}
}
