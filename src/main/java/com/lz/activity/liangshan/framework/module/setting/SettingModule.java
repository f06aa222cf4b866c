/*
 * Exposes SettingService values by key and as a map, and stores defaults when the map is missing
 * or empty. start() looks the service up only when the manager is non-null.
 */
package com.lz.activity.liangshan.framework.module.setting;

import com.lz.activity.liangshan.core.f.settings.SettingService;
import com.lz.activity.liangshan.module.AbstractModule;
import com.lz.activity.liangshan.module.ModuleManager;

import java.util.HashMap;

public class SettingModule extends AbstractModule {
    // 配置服务对象
    private SettingService settingService;

    public SettingModule(ModuleManager manager) {
        super(manager);
    }

    @Override
    public String getName() {
        return "SettingModule";
    }

    public String getSetting(String entryKey) {
        return settingService.getSetting(entryKey);
    }

    @Override
    public void start() {
        if (manager != null) {
            settingService = (SettingService) manager.getServiceManager().getService(SettingService.class);
        }
    }

    public HashMap getSettingMap(){
        // Returns null instead of throwing when start() has not found the service.
        return settingService == null ? null : settingService.getSettingsMap();
    }

    public void resetSettingsIfEmpty() {
        HashMap setMap= getSettingMap();
        // Null and empty are treated alike; either triggers saveDefaultSettings.
        if (setMap == null || setMap.isEmpty()) {
            settingService.saveDefaultSettings();
        }
    }
}
