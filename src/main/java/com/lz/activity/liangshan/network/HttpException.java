/*
 * Checked exception for a failed HTTP request, with an optional message.
 */
package com.lz.activity.liangshan.network;

public class HttpException extends Exception {

	public HttpException() {
		super();
	}

	public HttpException(String detailMessage) {
		super(detailMessage);
	}
}
