/*
 * Finds a registered service module by class; ModuleManager returns the exact-class match or null.
 */
package com.lz.activity.liangshan.framework.module.service;

/**
 * 模块查询接口
 */
public interface ModuleLookup {
    ServiceModuleBase findModule(Class moduleType);
}
