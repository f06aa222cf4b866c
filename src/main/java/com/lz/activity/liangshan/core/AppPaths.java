/*
 * Builds every storage directory as a constant string under one root on external storage, fixed
 * when the class is first loaded. A later change of the external storage location is not picked
 * up. Many names are aliases of the same folder, so writing through one name affects the others.
 * ALL_DIRS lists the folders to create beforehand; REGION_SRC_PATH appears in it twice, via
 * offlineHotContentDir, so the creating code must tolerate a directory that already exists.
 */
package com.lz.activity.liangshan.core;

import android.os.Environment;

/**
 * APP存储文件路径配置（参照 com.renbevel.library.core.constant.StoragePaths，根目录 /sdcard/wendao）。
 * 路径都不以 / 结尾。
 */
public class AppPaths {

	/** APP的存放根目录 */
	public static final String ROOT_PATH = Environment.getExternalStorageDirectory() + "/" + "wendao";

	/** APP升级相关的存放目录 */
	public static final String upgradeDir = ROOT_PATH + "/" + "upgrade";

	/** 启动图片 */
	public static final String loadingImageDir = ROOT_PATH + "/" + "bootpng";

	/** APP收藏信息存放目录 */
	public static final String favouriteDir = ROOT_PATH + "/" + "favourite";
	/**
	 * Same folder as favouriteDir.
	 */
	public static final String FAVOURITES_DIR = favouriteDir;

	/** APP下载目录（下载的报纸：paperId/volumeId.xml 与 paperId/volumeId/版面），离线阅读也从这里读取 */
	public static final String downloadDir = ROOT_PATH + "/" + ".download";
	/**
	 * DOWNLOAD_DIR, PAPER_PATH, offlineDir and paperDir all equal downloadDir. Downloads, offline
	 * reading and offline paper images therefore share one folder.
	 */
	public static final String DOWNLOAD_DIR = downloadDir;
	public static final String PAPER_PATH = downloadDir;
	public static final String offlineDir = downloadDir;
	/** 离线报纸图片 */
	public static final String paperDir = downloadDir;
	/** 离线区域文件目录 */
	public static final String REGION_FILE_PATH = downloadDir + "/" + "regionFiles";
	/**
	 * Sits beside REGION_FILE_PATH inside the download folder; offlineHotContentDir below reuses
	 * it.
	 */
	public static final String REGION_SRC_PATH = downloadDir + "/" + "regionSrc";
	/** 离线热区内容 */
	public static final String offlineHotContentDir = REGION_SRC_PATH;
	/** 离线视频、音频 */
	public static final String mediaDir = downloadDir + "/" + "media";

	/** 预览版面下载根目录（其下 download/volumeId/版面） */
	public static final String downloadRoot = ROOT_PATH;

	/** 临时资源文件存放目录 */
	public static final String offlineTempDir = ROOT_PATH + "/" + ".temp";
	/**
	 * Same folder as offlineTempDir.
	 */
	public static final String TEMP_PATH = offlineTempDir;

	/** 缓存目录 */
	public static final String cacheDir = ROOT_PATH + "/" + ".cache";
	/**
	 * CACHE_DIR and cacheFolder both equal cacheDir. The plate-list cache files therefore sit
	 * directly in the cache root, next to its subfolders.
	 */
	public static final String CACHE_DIR = cacheDir;
	/** 版面列表缓存：productId/volumeId.xml */
	public static final String cacheFolder = cacheDir;
	/** 导航页缓存：plateId/locale.xml */
	public static final String cacheDownloadDir = cacheDir + "/" + "download";
	/** 版面页面缓存：paperId/volumeId/plateId */
	public static final String plateCacheDir = cacheDir + "/" + "plate";
	/** 预览 */
	public static final String previewDir = cacheDir + "/" + "preview";
	/** 区域文件缓存 */
	public static final String regionFolder = cacheDir + "/" + "regionFiles";
	/**
	 * regionDir and regionFolder both point to the cached region files. This is a different folder
	 * from REGION_FILE_PATH in the download folder.
	 */
	public static final String regionDir = regionFolder;
	/** 报纸logo缓存目录 */
	public static final String paperLogoCacheDir = cacheDir + "/" + "paper_logo_cache";
	/** 广告logo缓存目录 */
	public static final String adsLogoCacheDir = cacheDir + "/" + "ads_logo_cache";
	/** 图片缓存目录 */
	public static final String imageCacheDir = cacheDir + "/" + "image_cache";
	/** 图片（关联图片、分享图片） */
	public static final String imageDir = cacheDir + "/" + "images";
	/** 热区内容 */
	public static final String hotContentDir = cacheDir + "/" + "hotContent";

	/** 新闻正文页面的基址（页面里的相对资源取自 assets） */
	public static final String webBaseUrl = "file:///android_asset/";

	/** 需要预先创建的目录 */
	public static final String[] ALL_DIRS = { upgradeDir, loadingImageDir, favouriteDir,
			downloadDir, REGION_FILE_PATH, REGION_SRC_PATH, offlineHotContentDir, mediaDir,
			offlineTempDir, cacheDir, cacheDownloadDir, plateCacheDir, previewDir, regionFolder,
			paperLogoCacheDir, adsLogoCacheDir, imageCacheDir, imageDir, hotContentDir };

	/**
	 * The private constructor blocks instantiation; only the static paths are used.
	 */
	private AppPaths() {
	}
}
