/*
 * Singleton ServerUrls used when PingProbe prefers the cdma host. The base URL is a fixed
 * constant, while the paper, BianMin and CMS addresses are looked up in the net config under CDMA_
 * keys on every call. The constructor is public, so getInstance is not the only way to create one.
 */
package com.renbevel.library.core.network;

import com.renbevel.library.core.location.FileUtil;

public class CdmaServer implements ServerUrls {
	
	public CdmaServer(){
	}
	
	private static CdmaServer instance=null;
	public static ServerUrls getInstance(){
		
		if(instance==null){
			synchronized(CdmaServer.class){
				if(instance==null) instance=new CdmaServer();
			}
		}
		return instance;
	}
	private final String baseUrl="http://ctc.server.example";


	@Override
	public String getPaperServer() {
		return FileUtil.loadNetConfig().getProperty("CDMA_PAPER_SERVER");
	}

	@Override
	public String getBianMinServer() {
		return FileUtil.loadNetConfig().getProperty("CDMA_BianMin_SERVER");
	}


	@Override
	public String getBaseUrl() {
		return baseUrl;
	}

	@Override
	public String getCmsServer() {
		return FileUtil.loadNetConfig().getProperty("CDMA_CMS_SERVER");
	}


}
