/*
 * Kinds of network connection, including none, that NetworkManager records.
 */
package com.lz.activity.liangshan.network;

public enum NetworkType {

	wifi,
	
	mobile,
	
	cmnet,
	
	cmwap,
	
	none;
	
	
}
