/*
 * Loads a news list from BASE_URL plus the relative path in params[0], parsing the UTF-8 response
 * with NewsListParser. Any exception, including a connect that does not finish within the
 * ten-second timeout, gives an empty HashMap instead of a parsed map.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.xml.NewsListParser;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpMapLoader {
	private static HttpMapLoader instance = new HttpMapLoader();

	private HttpMapLoader() {

	}

	public static HttpMapLoader getInstance() {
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
				// params[0] must be a String; a cast failure here is caught below and also yields
				// the empty map.
				String path = ServerConfig.BASE_URL + (String)params.get(0);
				HttpURLConnection connection = (HttpURLConnection) new URL(path)
						.openConnection();
				connection.setRequestProperty("Content-Type", "text/html;charset=UTF-8");
				connection.setRequestProperty("Connection", "Keep-Alive");
				connection.setRequestProperty("Charset", "UTF-8");
				// Only the connect phase is bounded; no read timeout is set, so a stalled response
				// body can still block this call.
				connection.setConnectTimeout(10 * 1000);
			    InputStream	in = connection.getInputStream();
			    if(in!=null){
			    	NewsListParser plp = NewsListParser.getInstance();
			    	results = plp.parse(in);
			    	in.close();
			    }
		} catch (Exception e) {
			results = new HashMap();
			e.printStackTrace();
			System.out.println("error"+e.getStackTrace());
		}
		return results;
	}
}
