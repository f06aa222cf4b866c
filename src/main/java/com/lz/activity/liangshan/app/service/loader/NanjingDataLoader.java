/*
 * Fetches one fixed server document, found at ServerConfig.appAppServer plus
 * ApiPaths.storeBdAndTypePath, and returns the map ServiceParser builds from it. The singleton
 * holds no state, and fetchData ignores its context and parameters.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.core.xml.ServiceParser;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpFetcher;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NanjingDataLoader {
	private static NanjingDataLoader instance = new NanjingDataLoader();
	private NanjingDataLoader(){}
	public static NanjingDataLoader getInstance(){
		return instance;
	}

	public Object fetchData(Context context, List parameters){
		// Looks up the shared connection provider and, on first use, creates and registers it so
		// later loaders reuse the same one.
		ConnectionProvider cf = 
			(ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);
		if(cf == null){
			cf = ConnectionProviderFactory.getInstance();
			ServiceLocator.getInstance().register(cf);
		}
		HttpFetcher connector = cf.getClient();

		Map storeMap = new HashMap();
		String url = "";
		try{
			List ad_id = new ArrayList();
			ad_id.add("nanjing");
			url = ServerConfig.appAppServer + "/" + ApiPaths.storeBdAndTypePath;
			InputStream in = connector.getStream(url);
			storeMap =  ServiceParser.getInstance().parse(in);
			if(in != null) in.close();	
			
		}catch(Exception e){
			e.printStackTrace();
			// Any failure, network or parse, makes the result null, so callers must check for null
			// rather than an empty map.
			storeMap = null;
		}
		return storeMap;
	}
}
