/*
 * Reads settings from the wendaoSettings table into a lazily filled map, and writes the default
 * settings into that table. Each row gives a key from column 0 and a value from column 1.
 * getSetting looks keys up in that map. saveDefaultSettings copies the SettingsManager map in with
 * one INSERT per key.
 */
package com.lz.activity.liangshan.core.f.settings;

import android.database.Cursor;

import com.lz.activity.liangshan.core.service.BaseService;
import com.lz.activity.liangshan.core.service.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SettingService extends BaseService{

	/**
	 * Key-to-value cache; null or empty means the next read reloads it from the database.
	 */
	private HashMap settingsCache;
 	
	public SettingService(ServiceManager sm) {
		super(sm);
	}

	@Override
	public String getName() {
		return "SettingService";
	}

	/**
	 * Returns null for a key that has no row; values are cast to String.
	 */
	public String getSetting(String key) {
		return (String) getSettingsMap().get(key);		
	}
	
	@Override
	public void start2() {		
		
	}	

	public HashMap getSettingsMap() {
		// An empty table leaves the cache empty, so each call queries again until rows exist.
		if (settingsCache == null || settingsCache.size() == 0) {
			settingsCache = new HashMap();
			Cursor cursor = databaseService.rawQuery("SELECT * FROM wendaoSettings");
			// The new empty map stays in settingsCache here, so the next call runs the query
			// again.
			if (cursor == null) {
				return null;
			}

			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				settingsCache.put(cursor.getString(0), cursor.getString(1));				
			}
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}		
		return settingsCache;
	}
	
	public void saveDefaultSettings(){
		HashMap deMap = SettingsManager.getInstance().getSettings();
		Set keys = deMap.keySet();		
		for (Object elem:keys){
			String key = (String)elem;
			String value = (String)deMap.get(key);			
			List list = new ArrayList();
			list.add(key);
			list.add(value);
			// Key and value go into the list in that order, matching the two '#' marks in the
			// statement.
			databaseService.execSqlWithArgs("INSERT INTO wendaoSettings VALUES ('#','#')", list);
		}
	}

}
