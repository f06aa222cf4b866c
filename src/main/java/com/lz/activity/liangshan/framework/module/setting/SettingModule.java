package com.lz.activity.liangshan.framework.module.setting;

import com.lz.activity.liangshan.core.f.settings.SettingService;
import com.lz.activity.liangshan.framework.module.ModuleBase;
import com.lz.activity.liangshan.framework.module.ModuleContainer;

import java.util.HashMap;

public class SettingModule extends ModuleBase {
    // 配置服务对象
    private SettingService settingService;

    public SettingModule(ModuleContainer manager) {
        super(manager);
    }

    @Override
    public String getName() {
        return "SettingModule";
    }

    public String getSetting(String entryKey) {
        return settingService.getSetting(entryKey);
    }

    /**
     * Without a manager the service stays null. getSettingMap then returns null, while getSetting
     * throws.
     */
    @Override
    public void start() {
        if (manager != null) {
            settingService = (SettingService) manager.getServiceManager().getService(SettingService.class);
        }
    }

    public HashMap getSettingMap(){
        return settingService == null ? null : settingService.getSettingsMap();
    }

    /**
     * Writes the default settings when nothing is stored yet; a null map counts as empty.
     */
    public void resetSettingsIfEmpty() {
        HashMap setMap= getSettingMap();
        if (setMap == null || setMap.isEmpty()) {
            settingService.saveDefaultSettings();
        }
    }
}
