/*
 * Three-way connectivity classification: mobile data, Wi-Fi, or no network.
 */
package com.lz.activity.liangshan.core.weibo.sina.net.http;

/**
 * 定义当前网络的类型（移动网络、WIFI 和没有网络）
 * 
 * */
public enum NetworkType {
	Mobile, WIFI, NOWAY,
}
