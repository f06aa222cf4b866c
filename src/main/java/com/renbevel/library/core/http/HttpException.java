/*
 * Checked exception that the HTTP requester throws when a request fails.
 */
package com.renbevel.library.core.http;

public class HttpException extends Exception {
	
	public HttpException() {
		super();
	}

	public HttpException(String detailMessage) {
		super(detailMessage);
	}
}
