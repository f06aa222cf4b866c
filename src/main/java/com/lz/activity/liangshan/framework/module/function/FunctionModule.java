/*
 * Wraps AccountPayService for login-state queries, operation requests and cache clearing, fetching
 * the service in start(). Every other method dereferences functionService, so start() must come
 * first.
 */
package com.lz.activity.liangshan.framework.module.function;

import android.content.Context;
import android.os.Handler;

import com.lz.activity.liangshan.core.permission.LoginPermission;
import com.lz.activity.liangshan.core.function.account.AccountPayService;
import com.lz.activity.liangshan.module.AbstractModule;
import com.lz.activity.liangshan.module.ModuleManager;

/**
 * 功能操作模块
 */
public class FunctionModule extends AbstractModule {
    private AccountPayService functionService;

    public FunctionModule(ModuleManager manager) {
        super(manager);
    }

    public LoginPermission getFunctionInfo(Context context){
       return functionService.resolveLoginState(context);
    }
    @Override
    public String getName() {
        return "FunctionModule";
    }

    /**
     * Returns nothing itself; operateType, params and the Handler are passed unchanged to the
     * service's requestAsync.
     */
    public void runFunction(Context context, String operateType, String params, Handler handler){
        functionService.requestAsync(context, operateType, params, handler);
    }

    @Override
    public void start() {
        functionService = (AccountPayService) manager.getServiceManager().getService(AccountPayService.class);
    }
    public void clearFunction(Context context){
        functionService.clearCache(context);
    }
}
