package com.lz.activity.liangshan.framework.module.user;

import com.lz.activity.liangshan.framework.module.ModuleBase;
import com.lz.activity.liangshan.framework.module.ModuleContainer;

/**
 * 登录模块
 */
public class LoginModuleImpl extends ModuleBase {
    public LoginModuleImpl(ModuleContainer manager) {
        super(manager);
    }

    @Override
    public String getName() {
        return "LoginModule";
    }

    /**
     * Nothing to look up: this module holds no service, so start has no work.
     */
    @Override
    public void start() {

    }
}
