package com.lz.activity.liangshan.module;

import com.lz.activity.liangshan.core.service.ServiceManager;

/**
 * Lookup of modules by exact class, plus access to the shared ServiceManager.
 */
public interface ModuleManager {
	
	/**
	 * 获得模块
	 * @param clz
	 * @return
	 */
	<T> T getModule(Class<T> clz);
	
	/**
	 * 获得ServiceManager
	 * @return
	 */
	ServiceManager getServiceManager();
	
}
