/*
 * Downloads a plate settings XML from an absolute URL and parses it with
 * PlateListParser.parseSettings. The HttpFetcher comes from the ConnectionProvider kept in
 * ServiceLocator, which is registered on first use. HTTP, XML and I/O errors are printed and
 * swallowed. A null stream also leads to the empty-map fallback below.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.app.entry.factory.PlateListParser;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 按完整地址读取版面 xml（参数即为完整地址，不加服务器前缀）
 *
 */
public class UrlXmlLoader extends BaseLoader {

	private static UrlXmlLoader instance = new UrlXmlLoader();

	private UrlXmlLoader() {
	}

	public static UrlXmlLoader getInstance() {
		return instance;
	}

	/**
	 * 解析失败时返回空的 Map，不返回 null。
	 */
	@Override
	public Object load(Context context, List params) {
		// The first parameter must be a complete address. An empty list throws
		// IndexOutOfBoundsException before any network work starts.
		String url = params.get(0).toString();
		ConnectionProvider cp = (ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);
		if (cp == null) {
			cp = ConnectionProviderFactory.getInstance();
			ServiceLocator.getInstance().register(cp);
		}
		HttpFetcher httpFetcher = cp.getClient();
		Map results = null;
		try {
			InputStream in = httpFetcher.getStream(url);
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
		// Covers both a null stream and a caught exception, because results stays null in either
		// case.
		if (results == null) {
			results = new HashMap();
		}
		return results;
	}
}
