/*
 * Reads the cache size setting from the SettingModule through the RepositoryProvider that was
 * resolved once when the class loaded.
 */
package com.lz.activity.liangshan.app.entry.factory;

import com.lz.activity.liangshan.module.RepositoryProvider;
import com.lz.activity.liangshan.framework.module.setting.SettingModule;
import com.lz.activity.liangshan.core.f.settings.SettingKey;
import com.lz.activity.liangshan.core.util.ServiceLocator;

/**
 * 设置读取类
 * 
 * @see {@link SettingModule}
 * 
 */
public class CacheConfig {

	private RepositoryProvider api;
	
	private CacheConfig(){
		api = (RepositoryProvider)ServiceLocator.getInstance().findByClass(
				RepositoryProvider.class);
	}
	
	private static CacheConfig instance = new CacheConfig();
	
	public static CacheConfig getInstance(){
		return instance;
	}
	
	/**
	 * 获取缓存大小
	 */
	public int getCacheSize() {
		SettingModule sm = (SettingModule) api.getModule(SettingModule.class);
		String value = sm.getSetting(SettingKey.keyName(SettingKey.cache));
		// The stored string must be a decimal integer, for example "50" gives 50. A null or
		// non-numeric value throws NumberFormatException to the caller.
		return Integer.parseInt(value);
	}
	
}
