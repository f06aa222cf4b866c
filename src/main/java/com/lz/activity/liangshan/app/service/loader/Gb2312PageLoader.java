/*
 * Fetches the news channel document from the server base URL over a plain HttpURLConnection,
 * asking for GB2312-encoded content, and hands the response stream to NewsChannelParser. The
 * result is the parser's map, or an empty HashMap when opening, reading or parsing throws. Before
 * connecting it makes sure a ConnectionProvider is registered in the ServiceLocator, so other
 * loaders that look it up find the shared factory instance.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.xml.NewsChannelParser;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Gb2312PageLoader {
	private static Gb2312PageLoader instance = new Gb2312PageLoader();

	private Gb2312PageLoader() {

	}

	public static Gb2312PageLoader getInstance() {
		return instance;
	}

	public Object load(Context context, List params) {
		ConnectionProvider cp = (ConnectionProvider) ServiceLocator
				.getInstance().findByClass(ConnectionProviderFactory.class);
		if (cp == null) {
			cp = ConnectionProviderFactory.getInstance();
			ServiceLocator.getInstance().register(cp);
		}
		cp.getClient();
		Map results = null;
		try {
				HttpURLConnection connection = (HttpURLConnection) new URL(ServerConfig.BASE_URL + ApiPaths.NEWS_CHANNEL)
						.openConnection();
				connection.setRequestProperty("Content-Type", "text/html;charset=gb2312");
				connection.setRequestProperty("Connection", "Keep-Alive");
				connection.setRequestProperty("Charset", "gb2312");
			    InputStream	in = connection.getInputStream();
			    if(in!=null){
			    	NewsChannelParser plp = NewsChannelParser.getInstance();
			    	results = plp.parse(in);
			    	in.close();
			    }
		} catch (Exception e) {
			// Failures give an empty map rather than null, so callers get a map back even when the
			// request or parse fails.
			results = new HashMap();
			e.printStackTrace();
		}
		return results;
	}
}
