/*
 * Eagerly created singleton whose createRequester returns whatever UrlHttpRequester.getInstance()
 * gives.
 */
package com.renbevel.library.core.http;

/**
 * 创建 HttpRequester 的工厂，推送服务用它取得连接器。
 */
public class HttpRequesterFactory {

	private static HttpRequesterFactory instance = new HttpRequesterFactory();

	private HttpRequesterFactory() {
	}

	public static HttpRequesterFactory getInstance() {
		return instance;
	}

	/**
	 * 创建连接器
	 * @return 共用的 UrlHttpRequester
	 */
	public HttpRequester createRequester() {
		return UrlHttpRequester.getInstance();
	}
}
