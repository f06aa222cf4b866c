/*
 * Loads the plate list of one paper issue, using a cached XML file as both the download target and
 * the parse source. When the file is missing, it fetches the XML over HTTP through the shared
 * connection provider and writes it to disk. If no provider is registered, it registers the
 * factory instance in ServiceLocator first. PlateListParser then parses the file, and every
 * failure path ends in an empty Map rather than null or an exception.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.app.entry.factory.PlateListParser;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;
import com.lz.activity.liangshan.network.ServerConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 根据报纸ID和期次ID获取该期的版面列表，本地已有缓存文件时直接读取
 *
 */
public class PlateSearchLoader extends BaseLoader {

	private static PlateSearchLoader instance = new PlateSearchLoader();

	private PlateSearchLoader() {
	}

	public static PlateSearchLoader getInstance() {
		return instance;
	}

	/**
	 * 参数依次为报纸ID、期次ID。xml 缓存在 cacheFolder/报纸ID/期次ID.xml，下载失败时仍解析已有文件；
	 * 读取或解析失败时返回空的 Map。
	 */
	@Override
	public Object load(Context context, List params) {
		// params needs at least two elements; fewer throw IndexOutOfBoundsException, and a null
		// element throws NullPointerException.
		String productId = params.get(0).toString();
		String volumeId = params.get(1).toString();
		// Example: ids 3 and 20 give cacheFolder/3/20.xml.
		String filePath = AppPaths.cacheFolder + "/" + productId + "/" + volumeId + ".xml";
		File file = new File(filePath);
		// 本地已有缓存则跳过下载
		if (!file.exists()) {
			ConnectionProvider cp = (ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);
			if (cp == null) {
				cp = ConnectionProviderFactory.getInstance();
				ServiceLocator.getInstance().register(cp);
			}
			HttpFetcher httpFetcher = cp.getClient();
			try {
				List args = new ArrayList();
				args.add(productId);
				args.add(volumeId);
				// The two # marks in the action URL are paired with args, which holds productId
				// then volumeId in that order.
				String url = FileUtils.fillHashPlaceholders(ServerConfig.getServerUrl()
						+ "/wendao/nav/searchPlateAction.action?productId=#&volumelId=#", args);
				InputStream in = httpFetcher.getStream(url);
				FileUtils.writeStreamToFile(in, filePath);
				if (in != null) {
					in.close();
				}
			} catch (HttpException e) {
				e.printStackTrace();
				// The possibly partial file is deleted, so the FileInputStream below throws
				// FileNotFoundException, an IOException, and the call returns an empty Map.
				file.delete();
			} catch (IOException e) {
				e.printStackTrace();
				file.delete();
			}
		}
		Map results = null;
		try {
			InputStream in = new FileInputStream(file);
			results = PlateListParser.getInstance().parseSettings(in);
			in.close();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// A file that fails to parse is removed so the next call downloads it again; a plain
			// IOException keeps the file.
			file.delete();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (results == null) {
			results = new HashMap();
		}
		return results;
	}
}
