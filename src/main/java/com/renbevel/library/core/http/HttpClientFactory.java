package com.renbevel.library.core.http;

/**
 * 连接器工厂：提供全局共用的 HttpRequester（UrlHttpRequester）。
 * 实现 HttpTag，以便登记到 InstanceRegistry 中。
 */
public class HttpClientFactory implements HttpTag {

	private static HttpClientFactory instance = new HttpClientFactory();

	private HttpClientFactory() {
	}

	public static HttpClientFactory getInstance() {
		return instance;
	}

	/**
	 * 获取连接器
	 * @return 共用的 UrlHttpRequester
	 */
	public HttpRequester getRequester() {
		// Each call gives the same shared requester that HttpRequesterFactory also returns.
		return UrlHttpRequester.getInstance();
	}
}
