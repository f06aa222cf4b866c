/*
 * Supplies an HttpFetcher for making network requests.
 */
package com.lz.activity.liangshan.network;

public interface ConnectionProvider {
	
	public HttpFetcher getClient();

}
