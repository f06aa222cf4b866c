/*
 * Fetches one user's prize records through the shared connection provider and PrizeListParser. The
 * path template comes from ApiPaths, and its # slot is filled with the user id from parameters.
 * Unlike the neighbouring loaders, it catches every exception and returns null instead of an empty
 * map. Callers must therefore treat null as a failed request.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.core.xml.PrizeListParser;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpFetcher;
import com.lz.activity.liangshan.network.ServerConfig;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 中奖纪录加载器：参数为用户id，返回 {"prizeItems"}；请求失败时返回 null。
 */
public class PrizeRecordsLoader extends BaseLoader {
	private static PrizeRecordsLoader instance = new PrizeRecordsLoader();

	private PrizeRecordsLoader(){
	}

	public static PrizeRecordsLoader getInstance(){
		return instance;
	}

	@Override
	public Object load(Context context, List parameters){
		// Same lookup-or-register step as the other loaders, so all of them share one provider.
		ConnectionProvider cf =
			(ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);
		if(cf == null){
			cf = ConnectionProviderFactory.getInstance();
			ServiceLocator.getInstance().register(cf);
		}
		HttpFetcher connector = cf.getClient();
		Map result = null;
		try{
			// The user id in parameters fills the path's placeholder.
			String url = FileUtils.fillHashPlaceholders(ServerConfig.getServerUrl() + ApiPaths.prizeRecordsPath, parameters);
			InputStream in = connector.getStream(url);
			// Whatever the parser returns, including null, becomes the result.
			result = PrizeListParser.getInstance().parse(in);
			if(in != null) in.close();
		}catch(Exception e){
			e.printStackTrace();
			// Any failure yields null, which callers must tell apart from an empty record list.
			result = null;
		}
		return result;
	}
}
