/*
 * Downloads a region archive from a URL and unzips it into AppPaths.regionFolder through
 * FileUtils. It reports success as Integer 1 or 0 by comparing the name FileUtils returns with the
 * file name in the URL.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;

import java.util.List;

/**
 * 下载并解压报纸的热区文件（regionSrc）到热区目录
 *
 */
public class RegionFileChecker extends BaseLoader {

	private static RegionFileChecker instance = new RegionFileChecker();

	private RegionFileChecker() {
	}

	public static RegionFileChecker getInstance() {
		return instance;
	}

	/**
	 * 第一个参数为热区文件地址。返回 Integer：保存的文件名与地址中的文件名一致时为 1，否则（包括任何异常）为 0。
	 */
	@Override
	public Object load(Context context, List params) {
		int success = 0;
		// params must hold at least one item. This read sits outside the try, so a missing or null
		// first item throws to the caller instead of returning 0.
		String url = params.get(0).toString();
		try {
			Logger.logDebug("download region files url is : " + url);
			String file = FileUtils.downloadAndUnzip(url, AppPaths.regionFolder);
			// Success needs the returned name to end with the name getFileName takes from the url;
			// a null result counts as failure.
			if (file != null && file.endsWith(FileUtils.getFileName(url))) {
				success = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}
}
