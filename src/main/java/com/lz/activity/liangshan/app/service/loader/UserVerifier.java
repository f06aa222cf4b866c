/*
 * Checks a user's credentials against the accounts server and returns whatever UserInfoParser
 * builds from the reply. The password is passed through FileUtils.md5 before it goes into the
 * userservice2.aspx query, unlike the lock, unlock and register calls, which send it unchanged.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.core.xml.UserInfoParser;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class UserVerifier extends BaseLoader {
	private static UserVerifier instance = new UserVerifier();
	
	private UserVerifier(){		
	}
	
	public static UserVerifier getInstance(){
		return instance;
	}

	public Object verifyUser(Context context, List parameters){
		// Index 0 is the username and index 1 the plain password; a shorter list throws before any
		// request.
		String username = parameters.get(0).toString();
		String password = FileUtils.md5(parameters.get(1).toString());
		
		ConnectionProvider cf = 
			(ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);
		if(cf == null){
			cf = ConnectionProviderFactory.getInstance();
			ServiceLocator.getInstance().register(cf);
		}
		
		HttpFetcher connector = cf.getClient();
		
		InputStream in = null;
		try{
			List ad_id = new ArrayList();
			ad_id.add(username);
			ad_id.add(password);
			
			String strUrl = FileUtils.fillHashPlaceholders(com.lz.activity.liangshan.core.ServerConfig.accountsServer + "/service/userservice2.aspx?userid=#&pwd=#", ad_id);

			in = connector.getStream(strUrl);
			
		}catch(HttpException e){
			// Connection and runtime failures are logged and return null before any parsing.
			Logger.logWarn("System push service ConnectionException");
			return null;
		}catch(RuntimeException e){
			Logger.logWarn("System push service RuntimeException");
			return null;
		}
		
		
		try {
			// XML and I/O parse errors fall through to null, so null covers both a failed request
			// and an unparseable reply; any other runtime exception from the parser propagates.
			return UserInfoParser.getInstance().parse(in);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
		return null;
	}
			
}
