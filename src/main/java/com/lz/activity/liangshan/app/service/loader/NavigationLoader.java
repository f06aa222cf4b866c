/*
 * Loads the navigation plate list for a product and locale, with the local cache file as the
 * source it always parses. It first tries to refresh that file from the server, then reads
 * whatever file is on disk. A failed download therefore falls back to the last cached copy, and a
 * missing or unreadable file yields an empty map, never null.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;
import android.util.Log;

import com.lz.activity.liangshan.app.entry.factory.PlateListParser;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;
import com.lz.activity.liangshan.network.ServerConfig;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class NavigationLoader extends BaseLoader {
	private static NavigationLoader instance = new NavigationLoader();
	
	private NavigationLoader(){		
	}
	
	public static NavigationLoader getInstance(){
		return instance;
	}

	public Object loadNavigationPage(Context context, List parameters){
		// parameters must hold at least two elements, the plate id and then the locale; a shorter
		// list throws IndexOutOfBoundsException before any network work.
		String plateId = parameters.get(0).toString();
		String locale = parameters.get(1).toString();
		
		ConnectionProvider cf = 
			(ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);
		if(cf == null){
			cf = ConnectionProviderFactory.getInstance();
			ServiceLocator.getInstance().register(cf);
		}
		HttpFetcher connector = cf.getClient();
		Map plateMap;
		// For plate id 12 and locale en this is cacheDownloadDir/12/en.xml.
		String filePath = AppPaths.cacheDownloadDir + "/" + plateId + "/" + locale + ".xml";
		// 先试图从服务器更新	
		
		try{
			List<String> ad_id = new ArrayList<String>();
			ad_id.add(plateId);
			// The # in the query is the slot for the plate id held in ad_id.
			InputStream in = connector.getStream(FileUtils.fillHashPlaceholders(ServerConfig.getServerUrl()+"/wendao/nav/loadSecondHomeAction.action?productId=#&isNew=1", ad_id));
			Log.i("error", FileUtils.fillHashPlaceholders(ServerConfig.getServerUrl()+"/wendao/nav/loadSecondHomeAction.action?productId=#&isNew=1", ad_id));
			FileUtils.writeStreamToFile(in, filePath);
			if(in != null) in.close();	
			
		}catch(HttpException e){
			// Download errors are only printed; control always goes on to the cache read below.
			e.printStackTrace();
		}catch(RuntimeException e){
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
				
		try{
		
			InputStream in = new FileInputStream(new File(filePath));
			plateMap = PlateListParser.getInstance().parseSettings(in);
			
			if(in != null) in.close();	
			return plateMap;
		}catch(FileNotFoundException e){
			e.printStackTrace();
		}catch(XmlPullParserException e){
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Reached only when the cache file is missing or fails to parse or read.
		plateMap = new HashMap();
		return plateMap;
	}
			
}
