/*
 * Holds the selected ServerUrls in a static field, starting with EvdoServer. selectServer switches
 * to CdmaServer only when PingProbe reports cdma_server and uses EvdoServer otherwise, also when
 * detection throws. It is synchronized, so selections run one at a time. getInstance returns a
 * fixed ServerEndpoints that selection does not change.
 */
package com.renbevel.library.core.network;

import android.content.Context;

public class ServerSelector{

	private static ServerUrls server=EvdoServer.getInstance();
	private static ServerEndpoints endpoints=new ServerEndpoints();
	
	/**
	 * 当前服务器的各类地址
	 */
	public static ServerEndpoints getInstance(){
		return endpoints;
	}
	
	public static ServerUrls getServer(){
		return server;
	}
	 public static synchronized void selectServer(Context act){
		 ServerType serverType=ServerType.other;
		 try {
				serverType =PingProbe.detectServerType();
			} catch (Exception e1) {
			}
		 	if(serverType.equals(ServerType.cdma_server))
		 	{
		 		server=CdmaServer.getInstance();
		 	}else if(serverType.equals(ServerType.evdo_server)){
		 		server=EvdoServer.getInstance();
		 	}else{
		 		server=EvdoServer.getInstance();
		 	}
			
	 }
}
