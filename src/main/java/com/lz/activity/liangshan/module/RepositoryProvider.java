/*
 * Registers the service manager and a fixed list of modules, and finds modules by their exact
 * class. Construction first builds the ServiceManager class named by the service_manager system
 * property. It then adds and starts nine modules in a set order. Each module gets this provider,
 * so while starting it can find only modules added before it. If the service manager cannot be
 * built, no module is registered. A module whose start throws is removed, and loading stops there.
 */
package com.lz.activity.liangshan.module;

import android.util.Log;

import com.lz.activity.liangshan.core.service.ServiceManager;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.framework.module.cache.CacheModule;
import com.lz.activity.liangshan.framework.module.function.FunctionModule;
import com.lz.activity.liangshan.framework.module.paper.PaperModule;
import com.lz.activity.liangshan.framework.module.setting.SettingModule;
import com.lz.activity.liangshan.framework.module.startup.StartupModule;
import com.lz.activity.liangshan.framework.module.system.SystemModule;
import com.lz.activity.liangshan.framework.module.theme.ThemeModule;
import com.lz.activity.liangshan.framework.module.user.LoginModuleImpl;
import com.lz.activity.liangshan.framework.module.user.UserModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RepositoryProvider implements ModuleManager {

	/**
	 * Static, so all providers share it and each new construction replaces it.
	 */
	private static ServiceManager serviceManager;

	private List modules = new ArrayList();

	public RepositoryProvider() {
		try {
			// A ModuleException from a failing module lands here and is only logged, leaving every
			// later module unregistered.
			loadServices();
		} catch (ModuleException e) {
			Logger.logInfo("实例化DefaultModuleManager产生错误。");
		}
	}

	/**
	 * 加载系统服务
	 * 
	 * @throws ModuleException
	 */
	private void loadServices() throws ModuleException {

		String className = System.getProperty("service_manager");
		try {
			serviceManager = (ServiceManager) Class.forName(className)
					.newInstance();

		} catch (Exception e) {
			Log.i("DefaultModuleManager", "实例化" + className + "产生错误。");
			return;
		}

		Module module = new SystemModule(this);
		addModule(module);

		module = new ThemeModule(this);
		addModule(module);

		module = new UserModule(this);
		addModule(module);

		module = new SettingModule(this);
		addModule(module);

		module = new LoginModuleImpl(this);
		addModule(module);

		module = new CacheModule(this);
		addModule(module);

		module = new FunctionModule(this);
		addModule(module);

		module = new PaperModule(this);
		addModule(module);

		module = new StartupModule(this);
		addModule(module);
	}

	public <T> T getModule(Class<T> clz) {
		for (Iterator it = modules.iterator(); it.hasNext();) {
			Module module = (Module) it.next();
			// Compares full class names, so passing a superclass or interface never matches. The
			// first match is returned; null means none.
			if (module.getClass().getName().equals(clz.getName())) {
				return (T) module;
			}
		}

		return null;
	}

	public ServiceManager getServiceManager() {
		return serviceManager;
	}

	/**
	 * The module is added before start so it is in the list while starting; if start throws, it is
	 * taken out again.
	 */
	public void addModule(Module module) {
		try {
			try {
				modules.add(module);
				module.start();
			} catch (Exception e) {
				Logger.logInfo("添加模块" + module.getName() + "产生错误。");
				removeModule(module);
				throw new ModuleException();
			}
		} catch (ModuleException e) {
			// 不在签名中声明受检异常，原样抛给调用方
			throw throwUnchecked(e);
		}
	}

	public void removeModule(Module module) throws ModuleException {
		try {
			modules.remove(module);
		} catch (Exception e) {
			Logger.logInfo("移除模块" + module.getName() + "产生错误。");
			throw new ModuleException();
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
