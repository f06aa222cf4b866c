/*
 * Declares the module named LoginModule; it is built through the AbstractModule constructor and
 * fetches no service when started.
 */
package com.lz.activity.liangshan.framework.module.user;

import com.lz.activity.liangshan.module.AbstractModule;
import com.lz.activity.liangshan.module.ModuleManager;

/**
 * 登录模块
 */
public class LoginModuleImpl extends AbstractModule {
    public LoginModuleImpl(ModuleManager manager) {
        super(manager);
    }

    @Override
    public String getName() {
        return "LoginModule";
    }

    @Override
    public void start() {

    }
}
