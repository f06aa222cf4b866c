/*
 * Reports on and prepares external storage through the StorageService found at start(). When the
 * service manager or the storage service is missing, each query falls back to a fixed value: false
 * for readiness and directory creation, -1 for size.
 */
package com.lz.activity.liangshan.framework.module.system;

import com.lz.activity.liangshan.core.service.system.StorageService;
import com.lz.activity.liangshan.core.service.ServiceManager;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.module.AbstractModule;
import com.lz.activity.liangshan.module.ModuleManager;

/**
 * 系统环境管理模块
 */
public class SystemModule extends AbstractModule {
    private ServiceManager systemService;
    private StorageService fileSystem;

    public SystemModule(ModuleManager manager) {
        super(manager);
    }

    @Override
    public String getName() {
        return "SystemModule";
    }

    @Override
    public void start() {
        systemService = manager.getServiceManager();
        if (systemService != null) {
            fileSystem = (StorageService) systemService.getService(StorageService.class);
        }
    }

    public boolean isFileSystemReady() {
        // Without a storage service this reports false, the same as unmounted storage.
        return fileSystem != null ? fileSystem.isExternalStorageMounted() : false;
    }

    public long getFileSystemSize() {
        // -1 is a sentinel meaning no storage service, distinct from a real size of 0.
        return fileSystem != null ? fileSystem.getAvailableStorageSize() : -1;
    }

    public boolean checkFileSystem() {
        boolean returnVal = false;
        if (fileSystem != null) {
            try {
                returnVal = fileSystem.createAppDirectories();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logInfo("创建应用程序文件系统时产生错误.");
            }
        }
        // False both when createAppDirectories reports false and when it throws.
        return returnVal;
    }
}
