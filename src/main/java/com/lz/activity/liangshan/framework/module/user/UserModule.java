/*
 * Declares the module named UserModule, which in start() looks up the AccountService by class in
 * its manager's service manager and stores it in userService.
 */
package com.lz.activity.liangshan.framework.module.user;

import com.lz.activity.liangshan.core.f.account.AccountService;
import com.lz.activity.liangshan.module.AbstractModule;
import com.lz.activity.liangshan.module.ModuleManager;

/**
 * 用户模块
 */
public class UserModule extends AbstractModule {
    private AccountService userService;

    public UserModule(ModuleManager manager) {
        super(manager);
    }

    @Override
    public String getName() {
        return "UserModule";
    }

    @Override
    public void start() {
        userService = (AccountService) manager.getServiceManager().getService(AccountService.class);
    }
}
