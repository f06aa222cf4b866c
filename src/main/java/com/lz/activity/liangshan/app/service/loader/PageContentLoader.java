/*
 * Fetches page content from the absolute URL in params[0] through the shared HttpFetcher and
 * parses it with PlateListParser.parsePageContent. XML, I/O and HTTP errors are logged and give a
 * null result. The finally block closes the stream on both the success and the failure path.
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
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 读取报纸内容
 *
 */
public class PageContentLoader extends BaseLoader {

	/**
	 * Single shared instance; unlike the other loaders there is no private constructor, so new
	 * instances can still be created.
	 */
	private static PageContentLoader instance = new PageContentLoader();

	public static PageContentLoader getInstance() {
		return instance;
	}

	@Override
	public Object load(Context context, List params) {
		// params[0] is converted with toString, so any object whose string form is the URL works;
		// an empty list throws to the caller before any request is made.
		String url = params.get(0).toString();
		ConnectionProvider cp = (ConnectionProvider) ServiceLocator
				.getInstance().findByClass(ConnectionProviderFactory.class);
		if (cp == null) {
			cp = ConnectionProviderFactory.getInstance();
			ServiceLocator.getInstance().register(cp);
		}
		HttpFetcher httpFetcher = cp.getClient();
		Map content = null;
		InputStream is = null;
		try {
			is = httpFetcher.getStream(url);
			PlateListParser plp = PlateListParser.getInstance();
			content = plp.parsePageContent(is);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return content;
	}
}
