/*
 * Built-in setting values as one static map keyed by SettingKey names, filled once when the class
 * loads; SettingsManager hands this map out as its settings.
 */
package com.lz.activity.liangshan.core.f.settings;

import java.util.HashMap;

public class DefaultSettings{
	
	private static HashMap values = new HashMap();
	
	static{
		values.put(SettingKey.keyName(SettingKey.cache), "1");
		values.put(SettingKey.keyName(SettingKey.cache_time), "7");
		values.put(SettingKey.keyName(SettingKey.recv_push), "1");
		values.put(SettingKey.keyName(SettingKey.show_pic), "1");		
		values.put(SettingKey.keyName(SettingKey.theme), "def");
		values.put(SettingKey.keyName(SettingKey.font), "middle");
	}
	
	/**
	 * Returns the shared map itself, so a caller's change alters the defaults for every later
	 * caller.
	 */
	public static HashMap getValues(){
		return values;
	}
	
}
