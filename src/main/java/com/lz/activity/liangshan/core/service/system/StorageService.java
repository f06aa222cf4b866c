/*
 * Service that reports whether external storage is mounted and how many bytes it has free, and
 * creates every directory in AppPaths.ALL_DIRS. start2 does nothing, so callers run these checks
 * themselves.
 */
package com.lz.activity.liangshan.core.service.system;

import java.io.File;

import android.os.Environment;
import android.os.StatFs;

import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.service.BaseService;
import com.lz.activity.liangshan.core.service.ServiceManager;

/**
 * 存储服务：检查SD卡，创建应用程序的目录
 */
public class StorageService extends BaseService {

	public StorageService(ServiceManager serviceManager) {
		super(serviceManager);
	}

	@Override
	public void start2() {
	}

	@Override
	public String getName() {
		return "StorageService";
	}

	/** SD卡是否已挂载 */
	public boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** SD卡可用空间（字节） */
	public long getAvailableStorageSize() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Both factors are widened to long before multiplying so large cards don't overflow int,
		// e.g. 1,000,000 blocks of 4096 bytes gives 4,096,000,000.
		return (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
	}

	/** 创建应用程序的目录，全部存在时返回 true */
	public boolean createAppDirectories() {
		boolean ok = true;
		for (String dir : AppPaths.ALL_DIRS) {
			File file = new File(dir);
			// An existing directory counts as success; a failed mkdirs sets false, but the loop
			// goes on to create the remaining ones.
			if (!file.exists() && !file.mkdirs()) {
				ok = false;
			}
		}
		return ok;
	}
}
