/*
 * Runs an article search by fetching the full URL given as the first parameter and parsing the
 * reply with ArticleListParser.parseArticles. The HttpFetcher comes from the ConnectionProvider
 * shared through ServiceLocator, which is registered from the factory if none is there yet. Unlike
 * the preview and XML loaders, no empty-map fallback is applied.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.core.xml.ArticleListParser;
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
 * 搜索文章（参数即为完整的搜索地址）
 *
 */
public class SearchLoader extends BaseLoader {

	private static SearchLoader instance = new SearchLoader();

	private SearchLoader() {
	}

	public static SearchLoader getInstance() {
		return instance;
	}

	/**
	 * 第一个参数为完整地址，结果键为 result（文章列表）；请求或解析失败时返回 null。
	 */
	@Override
	public Object load(Context context, List params) {
		// The URL is used exactly as given, with no server prefix. A null or empty params list
		// throws before any request is made.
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
				results = ArticleListParser.getInstance().parseArticles(in);
				in.close();
			}
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A null stream from the fetcher gives null here as well, the same as a caught exception.
		return results;
	}
}
