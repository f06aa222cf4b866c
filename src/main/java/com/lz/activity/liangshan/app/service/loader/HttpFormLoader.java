/*
 * Requests a server path chosen by the caller, fills its # placeholders from the remaining
 * parameters, and parses the UTF-8 response with NewsDetailParser. It returns the parser's map, or
 * an empty HashMap if building the URL, connecting or parsing throws.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.xml.NewsDetailParser;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpFormLoader {
	private static HttpFormLoader instance = new HttpFormLoader();

	private HttpFormLoader() {

	}

	public static HttpFormLoader getInstance() {
		return instance;
	}

	public Object load(Context context, @SuppressWarnings("rawtypes") List params) {
		ConnectionProvider cp = (ConnectionProvider) ServiceLocator
				.getInstance().findByClass(ConnectionProviderFactory.class);
		if (cp == null) {
			cp = ConnectionProviderFactory.getInstance();
			ServiceLocator.getInstance().register(cp);
			
		}
		cp.getClient();
		 // params must be an ArrayList with at least two entries. Entry 1 is the path appended to
		 // BASE_URL and is removed from the caller's list, so the remaining entries fill the
		 // placeholders. These casts and the removal sit outside the try, so a wrong type or a
		 // short list throws to the caller.
		 String type = (String) ((ArrayList) params).get(1);
		 ((ArrayList) params).remove(1);
		Map results = null;
		try {
			String path = FileUtils.fillHashPlaceholders(ServerConfig.BASE_URL + type,
					(ArrayList) params);
				HttpURLConnection connection = (HttpURLConnection) new URL(path)
						.openConnection();
				connection.setRequestProperty("Content-Type", "text/html;charset=UTF-8");
				connection.setRequestProperty("Connection", "Keep-Alive");
				connection.setRequestProperty("Charset", "UTF-8");
			    InputStream	in = connection.getInputStream();
			    if(in!=null){
			    	NewsDetailParser plp = NewsDetailParser.getInstance();
			    	results = plp.parse(in);
			    	in.close();
			    }
		} catch (Exception e) {
			results = new HashMap();
			e.printStackTrace();
		}
		return results;
	}
}
