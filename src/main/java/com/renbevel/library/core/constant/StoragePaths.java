package com.renbevel.library.core.constant;

import android.os.Environment;

/**
 * APP存储文件路径配置
 * 
 */

public class StoragePaths {
	/**
	 * APP的存放根目录
	 */
	public static final String wendaoDir = Environment
			.getExternalStorageDirectory() + "/" + "wendao";

	
	/**
	 * APP升级相关的存放目录
	 */
	public static final String upgradeDir = wendaoDir + "/" + "upgrade";

	/**
	 * APP下载目录
	 */
	public static final String downloadDir = wendaoDir + "/" + ".download";

	/**
	 * APP收藏信息存放目录
	 */
	public static final String favouriteDir = wendaoDir + "/" + "favourite";

	/**
	 * APP离线资源存放目录
	 */
	public static final String offlineDir = wendaoDir + "/" + ".offline";

	
	/**
	 * 离线区域文件目录
	 */
	public static final String regionFilesDir = offlineDir + "/" + "regionFiles";
	
	/**
	 * 临时资源文件存放目录
	 */
	public static final String tempDir = offlineDir + "/" + ".temp";

	/**
	 * 缓存目录
	 */
	public static final String cacheDir = offlineDir + "/" + ".cache";

}
