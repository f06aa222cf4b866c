package com.lz.activity.liangshan.framework.module.user;

import com.lz.activity.liangshan.core.f.account.AccountService;
import com.lz.activity.liangshan.framework.module.ModuleBase;
import com.lz.activity.liangshan.framework.module.ModuleContainer;

/**
 * 用户模块
 */
public class UserModule extends ModuleBase {
    private AccountService userService;

    public UserModule(ModuleContainer manager) {
        super(manager);
    }

    @Override
    public String getName() {
        return "UserModule";
    }

    @Override
    public void start() {
        // Fetches the AccountService. No method here uses it, so this lookup is the module's only
        // work.
        userService = (AccountService) manager.getServiceManager().getService(AccountService.class);
    }
}
