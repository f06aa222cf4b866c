/*
 * Declares the module named ThemeModule, whose start() looks up the ThemeService in its manager's
 * service manager and keeps it in themeService.
 */
package com.lz.activity.liangshan.framework.module.theme;

import com.lz.activity.liangshan.core.f.theme.ThemeService;
import com.lz.activity.liangshan.module.AbstractModule;
import com.lz.activity.liangshan.module.ModuleManager;

/**
 * 主题管理模块
 */
public class ThemeModule extends AbstractModule {
    // 主题配置对象
    private ThemeService themeService;

    public ThemeModule(ModuleManager manager) {
        super(manager);
    }

    @Override
    public String getName() {
        return "ThemeModule";
    }

    @Override
    public void start() {
        // The cast expects the lookup to return a ThemeService or null.
        themeService = (ThemeService) manager.getServiceManager().getService(ThemeService.class);
    }
}
