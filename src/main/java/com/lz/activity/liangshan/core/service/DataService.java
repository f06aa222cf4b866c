package com.lz.activity.liangshan.core.service;

import java.util.Map;

/**
 * 内存缓存服务：所有取缓存的方法返回同一个 Map，
 * 同一个键可以经由一个名字写入、经由另一个名字读出（如 favourite、container、downloads）。
 */
public interface DataService {

	/** 数据缓存 */
	Map getCache();

	/** 视图缓存 */
	Map getViewCache();

	/** 属性 */
	Map getAttributes();

	/** 存储 */
	Map getStore();

	/** 缓存服务 */
	Map getCacheService();

	/** 图片缓存 */
	Map getImageCache();
}
