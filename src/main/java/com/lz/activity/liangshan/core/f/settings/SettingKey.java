/*
 * Setting keys; keyName gives the constant's name, e.g. "cache_time".
 */
package com.lz.activity.liangshan.core.f.settings;

public enum SettingKey{
	
	cache,
	cache_time,
	recv_push,
	show_pic,
	theme,
	font;
	
	public static String keyName(SettingKey key){
		return key.toString();
	}
	
}
