/*
 * Module whose start marks the network as available through NetworkManager, passing the
 * application instance as the context.
 */
package com.lz.activity.liangshan.framework.module.startup;

import com.lz.activity.liangshan.app.entry.LauncherApplication;
import com.lz.activity.liangshan.module.AbstractModule;
import com.lz.activity.liangshan.module.ModuleManager;
import com.lz.activity.liangshan.network.NetworkManager;
import com.lz.activity.liangshan.network.NetworkState;

/**
 * 启动模块：启动网络检测。
 * 检测在 NetStatusThread 中进行，完成后选定服务器地址并设置 BootActivity.shown。
 */
public class StartupModule extends AbstractModule {

    public StartupModule(ModuleManager manager) {
        super(manager);
    }

    @Override
    public String getName() {
        // Fixed name that identifies this module.
        return "StartupModule";
    }

    /**
     * 模块启动即开始网络检测
     */
    @Override
    public void start() {
        startCheck();
    }

    /**
     * 启动网络检测
     */
    public void startCheck() {
        // Sets the state directly without probing the network; LauncherApplication.instance is
        // passed as it is when start runs.
        NetworkManager.getInstance().setNetworkState(LauncherApplication.instance,
                NetworkState.avaliable);
    }
}
