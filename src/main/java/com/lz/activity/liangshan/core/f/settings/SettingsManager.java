/*
 * Process-wide singleton for the settings map. On the first request it takes the DefaultSettings
 * map, and after that it returns the same object.
 */
package com.lz.activity.liangshan.core.f.settings;

import java.util.HashMap;

public class SettingsManager{
	
	private static SettingsManager instance = new SettingsManager();
	private HashMap settings;
	
	private SettingsManager(){
		
	}
	
	public static SettingsManager getInstance(){
		return instance;
	}
	
	public HashMap getSettings(){
		if (settings == null){
			settings = DefaultSettings.getValues();
		}
		return settings;
	}	
	
}
