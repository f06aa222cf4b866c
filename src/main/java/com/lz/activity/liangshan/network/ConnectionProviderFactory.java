/*
 * Singleton provider of HTTP clients. getClient delegates to HttpFetcherImpl.getInstance, so every
 * call yields a new HttpFetcherImpl rather than a shared one.
 */
package com.lz.activity.liangshan.network;

import com.lz.activity.liangshan.framework.network.http.HttpFetcherImpl;

import java.util.ArrayList;
import java.util.List;

public class ConnectionProviderFactory implements ConnectionProvider{
	
	private List clients = new ArrayList();

	private static ConnectionProviderFactory inst = new ConnectionProviderFactory();
	
	
	private ConnectionProviderFactory() {
		super();
	}
	
	public static ConnectionProviderFactory getInstance(){
		return inst;
	}
	
	public HttpFetcher getClient(){
		return HttpFetcherImpl.getInstance();
	}
	
}
