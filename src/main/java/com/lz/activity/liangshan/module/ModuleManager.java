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
	Module getModule(Class clz);
	
	/**
	 * 获得ServiceManager
	 * @return
	 */
	ServiceManager getServiceManager();
	
}
