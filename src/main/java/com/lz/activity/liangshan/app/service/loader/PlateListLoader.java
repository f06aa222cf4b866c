/*
 * Asks the server for the plate list of one issue each time it is called and reads no local copy.
 * The URL is built from a template with two # slots filled from params. The stream is parsed by
 * PlateListParser.parseSettings, whose map is returned. HTTP, XML and I/O errors are printed and
 * produce an empty map, so the caller cannot tell a failed request from an issue with no plates.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.app.entry.factory.PlateListParser;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;
import com.lz.activity.liangshan.network.ServerConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 从服务器重新读取一期报纸的版面列表（不使用本地缓存）
 *
 */
public class PlateListLoader extends BaseLoader {

	private static PlateListLoader instance = new PlateListLoader();

	private PlateListLoader() {
	}

	public static PlateListLoader getInstance() {
		return instance;
	}

	/**
	 * 参数依次为报纸ID、期次ID；读取或解析失败时返回空的 Map。
	 */
	@Override
	public Object load(Context context, List params) {
		// Reuses the registered connection provider, or creates and registers one on first use.
		ConnectionProvider cp = (ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);
		if (cp == null) {
			cp = ConnectionProviderFactory.getInstance();
			ServiceLocator.getInstance().register(cp);
		}
		HttpFetcher httpFetcher = cp.getClient();
		Map results = null;
		try {
			// The two # slots match the two parameters named in the method comment, newspaper id
			// then issue id, so params needs at least those two entries in that order.
			String url = FileUtils.fillHashPlaceholders(ServerConfig.getServerUrl()
					+ "/wendao/nav/searchPlateAction.action?productId=#&volumelId=#", params);
			InputStream in = httpFetcher.getStream(url);
			// A null stream skips parsing and falls through to the empty map below.
			if (in != null) {
				results = PlateListParser.getInstance().parseSettings(in);
				in.close();
			}
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// An empty map stands for every failure, so callers need no null check.
		if (results == null) {
			results = new HashMap();
		}
		return results;
	}
}
