/*
 * Singleton ServerUrls for the evdo host, which ServerSelector uses at startup and whenever
 * detection does not pick cdma. The base URL is fixed, and the paper, BianMin and CMS addresses
 * are read from the net config under EVDO_ keys on every call.
 */
package com.renbevel.library.core.network;

import com.renbevel.library.core.location.FileUtil;

public class EvdoServer implements ServerUrls{
	
	public EvdoServer(){
	}
	
	private static EvdoServer instance=null;
	public static ServerUrls getInstance(){
		if(instance==null){
			synchronized(EvdoServer.class){
				if(instance==null) instance=new EvdoServer();
			}
		}
		return instance;
	}
	private final String baseUrl="http://cuc.server.example";

	@Override
	public String getPaperServer() {
		return FileUtil.loadNetConfig().getProperty("EVDO_PAPER_SERVER");
	}

	@Override
	public String getBianMinServer() {
		return FileUtil.loadNetConfig().getProperty("EVDO_BianMin_SERVER");
	}



	@Override
	public String getBaseUrl() {
		return baseUrl;
	}

	@Override
	public String getCmsServer() {
		return FileUtil.loadNetConfig().getProperty("EVDO_CMS_SERVER");
	}

}
