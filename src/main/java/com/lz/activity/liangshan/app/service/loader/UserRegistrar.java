/*
 * Registers a new account by calling useraddservice2.aspx on the accounts server with the user id
 * and password, then reads the first line of the reply. It has three outcomes: true for a success
 * reply, false for any other reply or a read error, and null when the request itself fails.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class UserRegistrar extends BaseLoader {
	private static UserRegistrar instance = new UserRegistrar();
	
	private UserRegistrar(){		
	}
	
	public static UserRegistrar getInstance(){
		return instance;
	}

	public Object registerUser(Context context, List parameters){
		// Index 0 is the username and index 1 the password; a shorter list throws
		// IndexOutOfBoundsException.
		String username = parameters.get(0).toString();
		String password = parameters.get(1).toString();
		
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
			
			String strUrl = FileUtils.fillHashPlaceholders(com.lz.activity.liangshan.core.ServerConfig.accountsServer + "/service/useraddservice2.aspx?userid=#&pwd=#", ad_id);
			in = connector.getStream(strUrl);
			
		}catch(HttpException e){
			Logger.logWarn("System push service ConnectionException");
			return null;
		}catch(RuntimeException e){
			Logger.logWarn("System push service RuntimeException");
			return null;
		}
		
		Boolean result;
		try {
			// Uses the platform default charset; readLine drops the line terminator, so a body of
			// success followed by CRLF still reads as success.
			BufferedReader bufReader = new BufferedReader(new InputStreamReader(in));			
			String status = bufReader.readLine() ;
			in.close();
			if(status != null){
				status = status.trim();
			}
			// The match is exact and case-sensitive after trimming: a reply of " success " gives
			// true, SUCCESS gives false, and an empty body (null line) gives false.
			if(status != null && status.equals("success")){
				result = true;
			}else{
				result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		
		return result;
	}
			
}
