/*
 * Fetches the news channel list from a fixed address on every call, through the shared
 * ServiceLocator connection provider. The stream is handed to NewsChannelParser, and that parser's
 * map becomes the result. Its params are ignored. HTTP, XML and I/O failures are printed and
 * swallowed, so callers always get a map, empty on failure, and never null.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.core.xml.NewsChannelParser;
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
 * 读取新闻频道列表（UTF-8，与 Gb2312PageLoader 读取同一地址）
 *
 */
public class FlagQueryApi extends BaseLoader {

	private static FlagQueryApi instance = new FlagQueryApi();

	private FlagQueryApi() {
	}

	public static FlagQueryApi getInstance() {
		return instance;
	}

	/**
	 * 参数为标志位字符串（"true"/"false"），地址固定，不使用它。结果键为 newChanneltitles；
	 * 读取或解析失败时返回空的 Map。
	 */
	@Override
	public Object load(Context context, List params) {
		// Looks up the shared provider and registers a new one only when none exists, so every
		// loader shares one client.
		ConnectionProvider cp = (ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);
		if (cp == null) {
			cp = ConnectionProviderFactory.getInstance();
			ServiceLocator.getInstance().register(cp);
		}
		HttpFetcher httpFetcher = cp.getClient();
		Map results = null;
		try {
			// A null stream skips parsing and leads to the empty-map result below.
			InputStream in = httpFetcher.getStream(ServerConfig.BASE_URL + ApiPaths.NEWS_CHANNEL);
			if (in != null) {
				// The parser supplies the whole result map; this loader adds no keys.
				results = NewsChannelParser.getInstance().parse(in);
				in.close();
			}
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Replaces a failed or skipped parse with an empty map, so callers can test for keys
		// without null checks.
		if (results == null) {
			results = new HashMap();
		}
		return results;
	}
}
