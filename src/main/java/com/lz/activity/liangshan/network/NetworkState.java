/*
 * Two states, available and unavailable, that NetworkManager acts on.
 */
package com.lz.activity.liangshan.network;

public enum NetworkState{
	
	avaliable,
	
	unavaliable;
}
