/*
 * Fetches a hot region's preview straight from the paper server, skipping any local cache, and
 * parses the XML with PlateListParser.parseNews. The ConnectionProvider is shared through
 * ServiceLocator and is registered there on first use; its HttpFetcher then opens the stream. An
 * HTTP, XML or I/O error, or a null stream, ends in an empty map, so callers never receive null.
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
 * 根据热区ID重新读取热区的预览信息（不使用本地缓存）
 *
 */
public class RegionPreviewLoader extends BaseLoader {

	private static RegionPreviewLoader instance = new RegionPreviewLoader();

	private RegionPreviewLoader() {
	}

	public static RegionPreviewLoader getInstance() {
		return instance;
	}

	/**
	 * 第一个参数为热区ID；结果与 HotRegionLoader 相同（mapRegion、mapShadeContent、listAssociateContent），
	 * 读取或解析失败时返回空的 Map。
	 */
	@Override
	public Object load(Context context, List params) {
		// Whichever loader runs first registers the factory's provider, and later calls reuse the
		// registered instance instead of asking the factory again.
		ConnectionProvider cp = (ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);
		if (cp == null) {
			cp = ConnectionProviderFactory.getInstance();
			ServiceLocator.getInstance().register(cp);
		}
		HttpFetcher httpFetcher = cp.getClient();
		Map results = null;
		try {
			// fillHashPlaceholders fills the # slots with the parameters in order. For example,
			// params [1024] gives .../searchPreviewRegionAction.action?regionId=1024.
			String url = FileUtils.fillHashPlaceholders(ServerConfig.getServerUrl()
					+ "/wendao/nav/searchPreviewRegionAction.action?regionId=#", params);
			InputStream in = httpFetcher.getStream(url);
			if (in != null) {
				results = PlateListParser.getInstance().parseNews(in);
				in.close();
			}
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Results is still null here when the stream was null or an exception was caught. Both
		// cases fall back to the same empty map.
		if (results == null) {
			results = new HashMap();
		}
		return results;
	}
}
