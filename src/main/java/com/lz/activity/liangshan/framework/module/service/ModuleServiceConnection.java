/*
 * Bridges Android service binding to the modules: on connect it stores the binder, converted by
 * ApplicationServiceStub.asInterface, in the owner's appService, and on disconnect clears it.
 */
package com.lz.activity.liangshan.framework.module.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lz.activity.liangshan.app.service.ApplicationServiceStub;

/**
 * 模块服务连接类
 */
public class ModuleServiceConnection implements ServiceConnection {
    /**
     * 服务连接建立所对应的模块
     */
    final ServiceModuleBase owner;
    public ModuleServiceConnection(ServiceModuleBase owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName className,
                                   IBinder service) {
        // appService is a static volatile field of ServiceModuleBase, so this write is shared by
        // every module and seen by threads polling it.
        owner.appService = ApplicationServiceStub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        owner.appService = null; 
    }
}
