/*
 * In-memory cache in which every getter returns the same map, so a key put through one getter is
 * read back through any other.
 */
package com.lz.activity.liangshan.core.service;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 内存缓存（注册到 ServiceLocator，按类名 CacheService 查找）。
 * 所有取缓存的方法返回同一个共享的 Map。
 */
public class CacheService implements DataService {

	/**
	 * Each single get or put is synchronized; iterating the map still needs the caller to lock it.
	 */
	private final Map cache = Collections.synchronizedMap(new HashMap());

	public CacheService() {
	}

	@Override
	public Map getCache() {
		return cache;
	}

	@Override
	public Map getViewCache() {
		return cache;
	}

	@Override
	public Map getAttributes() {
		return cache;
	}

	@Override
	public Map getStore() {
		return cache;
	}

	@Override
	public Map getCacheService() {
		return cache;
	}

	@Override
	public Map getImageCache() {
		return cache;
	}
}
