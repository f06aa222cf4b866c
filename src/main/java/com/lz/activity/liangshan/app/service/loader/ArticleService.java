/*
 * Fetches the image data of one plate from the server and returns the map parsed from it. load
 * takes the plate id from the first argument, puts it into the query URL, streams the response
 * through PlateImageParser and returns that map. The connection provider is looked up in
 * ServiceLocator and registered there on first use.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.xml.PlateImageParser;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpFetcher;
import com.lz.activity.liangshan.network.ServerConfig;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleService extends BaseLoader {

	private static ArticleService instance = new ArticleService();

	public static ArticleService getInstance() {
		return instance;
	}

	private ArticleService() {

	}

	@Override
	public Object load(Context context, List args) {

		ConnectionProvider provider = (ConnectionProvider) ServiceLocator
				.getInstance().findByClass(ConnectionProviderFactory.class);

		// When the locator has no provider, the factory singleton is used and registered with the
		// locator.
		if (provider == null) {
			provider = ConnectionProviderFactory.getInstance();
			ServiceLocator.getInstance().register(provider);
		}

		HttpFetcher client = provider.getClient();
		InputStream stream = null;
		Map result = null;
		
		try {
			List<Object> obj = new ArrayList<Object>();
			// Only args.get(0) is read. An empty list or a null first element throws here, inside
			// the try, and ends in an empty map.
			obj.add(args.get(0).toString());
			String connectUrl = "/wendao/nav/queryPlateImgAction.action?plateId=#";
			stream = client.getStream(FileUtils.fillHashPlaceholders(
					ServerConfig.getServerUrl() + connectUrl, obj));

			// A null stream skips parsing and leaves result null, which differs from the empty map
			// returned when an exception is caught.
			if (stream!= null) {
				result = PlateImageParser.getInstance().parse(stream);
				stream.close();
			}
		} catch (Exception e) {
			result = new HashMap();
			e.printStackTrace();
		}
		return result;
	}
}
