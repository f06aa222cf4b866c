/*
 * Exposes one int count with no setter, so a new instance returns 0.
 */
package com.lz.activity.liangshan.core.db.bean;

public class Stats {
	public int getCount() {
		return count;
	}

	private int count;
}
