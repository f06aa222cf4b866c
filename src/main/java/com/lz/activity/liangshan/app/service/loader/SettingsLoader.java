/*
 * Requests the document at ApiPaths.drawLotteryPath and returns the map PrizeParser builds from
 * it. The caller's parameters fill the # slots of that path in order, and the context is not used.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.core.xml.PrizeParser;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpFetcher;
import com.lz.activity.liangshan.network.ServerConfig;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsLoader {
	private static SettingsLoader instance = new SettingsLoader();
	
	private SettingsLoader(){		
	}
	
	public static SettingsLoader getInstance(){
		return instance;
	}

	public Object loadSettings(Context context, List parameters){
		// Shares one connection provider through ServiceLocator and registers it the first time
		// none is found.
		ConnectionProvider cf = 
			(ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);
		if(cf == null){
			cf = ConnectionProviderFactory.getInstance();
			ServiceLocator.getInstance().register(cf);
		}
		HttpFetcher connector = cf.getClient();
		Map result = new HashMap();

		try{
			String url = FileUtils.fillHashPlaceholders(ServerConfig.getServerUrl() + ApiPaths.drawLotteryPath, parameters);
			InputStream in = connector.getStream(url);
			result =  PrizeParser.getInstance().parse(in);
			if(in != null) in.close();	
			
		}catch(Exception e){
			e.printStackTrace();
			// Any exception replaces the map with null, so a null return means the request or the
			// parse failed.
			result = null;
		}
		
		return result;
	}
			
}
