/*
 * Holds the service modules in a singleton list, created eagerly when the class loads, registering
 * an HttpUrlSource and a NewsPaperModule in that order. Lookups scan the list for the first module
 * whose runtime class name equals the requested one. Building the modules initializes
 * ServiceModuleBase, whose static field reads LauncherApplication.moduleManager.getDatabase(), so
 * that field must be set before this class is first used.
 */
package com.lz.activity.liangshan.framework.module.service;

import com.lz.activity.liangshan.core.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @description 模块管理器,负责模块的加载与释放
 */
public class ModuleManager implements ModuleLookup {
    private static ModuleManager instance = new ModuleManager();

    private List modules = new ArrayList();

    private ModuleManager() {
        // 实例化应用程序的各个模块对象
        try {
            registerModules();
        } catch (ModuleException e) {
            // Failures are only logged; the singleton still exists with whatever modules were
            // added before the failure.
            Logger.logInfo("实例化模块产生错误。");
        }
    }

    public static ModuleManager getInstance() {
        return instance;
    }

    /**
     * 实例化模块对象
     */
    private void registerModules() throws ModuleException {
        addModule(new HttpUrlSource());
        addModule(new NewsPaperModule());
    }

    @Override
    public ServiceModuleBase findModule(Class type) {
        Iterator iter = this.modules.iterator();
        while (iter.hasNext()) {
            ServiceModuleBase ret = (ServiceModuleBase) iter.next();
            // Exact class-name match: asking for ServiceModuleBase.class finds nothing, while
            // HttpUrlSource.class returns the instance added in registerModules.
            if (ret.getClass().getName().equals(type.getName())) {
                return ret;
            }
        }
        return null;
    }

    public void addModule(ServiceModuleBase module) throws ModuleException {
        try {
            modules.add(module);
        } catch (Exception e) {
            Logger.logInfo("ModuleManager-添加模块" + module.toString() + "产生错误。");
            removeModule(module);
            throw new ModuleException();
        }
    }

    public void removeModule(ServiceModuleBase module) throws ModuleException {
        try {
            modules.remove(module);
        } catch (Exception e) {
            Logger.logInfo("ModuleManager-移除模块" + module.toString() + "产生错误。");
            throw new ModuleException();
        }
    }
}
