/*
 * Singleton facade over CacheModule. Each query fetches the module from the RepositoryProvider
 * resolved at class load and returns that module's result unchanged. The provider is looked up
 * only once, in the constructor, while the module is looked up again on every call, so any module
 * registered after class load is still found.
 */
package com.lz.activity.liangshan.app.entry.factory;

import android.content.Context;

import com.lz.activity.liangshan.module.RepositoryProvider;
import com.lz.activity.liangshan.framework.module.cache.CacheModule;
import com.lz.activity.liangshan.core.db.bean.Volume;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.Map;

/**
 * 通过缓存模块查询文章数据
 */
public class ChannelTitleLoader {
	
	private RepositoryProvider api;
	
	private ChannelTitleLoader() {
		api = (RepositoryProvider)ServiceLocator.getInstance().findByClass(
				RepositoryProvider.class);
	}
	
	private static ChannelTitleLoader instance = new ChannelTitleLoader();
	
	public static ChannelTitleLoader getInstance() {
		return instance;
	}
	
	/**
	 * Returns the module's count of cached entries for the key.
	 */
	public int queryCount(Context context, String key) {
		CacheModule cm = (CacheModule) api.getModule(CacheModule.class);
		return cm.getCount(context, key);
	}
	
	/**
	 * Returns the cached map for the key, narrowed by the given Volume.
	 */
	public Map queryWithFilter(Context context, String key, Volume filter) {
		CacheModule cm = (CacheModule) api.getModule(CacheModule.class);
		return cm.getCacheMap(context, key, filter);
	}

	/**
	 * Same lookup as queryWithFilter, but scoped to a user id instead of a Volume.
	 */
	public Map queryByKey(Context context, String key, String userId) {
		CacheModule cm = (CacheModule) api.getModule(CacheModule.class);
		return cm.getCacheMapByKey(context, key, userId);
	}
	
	/**
	 * Selects cached entries by a boolean flag.
	 */
	public Map queryByFlag(Context context, boolean bln) {
		CacheModule cm = (CacheModule) api.getModule(CacheModule.class);
		return cm.getCacheMapByFlag(context, bln);
	}
	
	/**
	 * Looks up a cached list by name.
	 */
	public Map queryList(Context context, String name) {
		CacheModule cm = (CacheModule) api.getModule(CacheModule.class);
		return cm.getCacheMapForName(context, name);
	}
	
	/**
	 * Looks up cached data by path.
	 */
	public Map queryDetail(Context context, String path) {
		CacheModule cm = (CacheModule) api.getModule(CacheModule.class);
		return cm.getCacheMapForPath(context, path);
	}
	
	/**
	 * Looks up cached data by URL.
	 */
	public Map queryExtra(Context context, String url) {
		CacheModule cm = (CacheModule) api.getModule(CacheModule.class);
		return cm.getCacheMapForUrl(context, url);
	}
	
	
}
