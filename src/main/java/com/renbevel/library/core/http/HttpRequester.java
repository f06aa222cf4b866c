package com.renbevel.library.core.http;

import java.io.File;
import java.io.InputStream;

/**
 * Define interface to send and receive data by http method. 
 *
 */
public interface HttpRequester {

	/**
	 * Execute get method to receive data.
	 * 
	 * @param url request address
	 * @return the response stream, or null if the url is null or the response code is not 200
	 * @throws HttpException
	 */
	public InputStream open(String url) throws HttpException;

	/**
	 * Execute post method to upload a file.
	 * 
	 * @param url request address
	 * @param fileName file name sent in the form data
	 * @param file file to upload, may be null
	 * @return the response code
	 * @throws HttpException
	 */
	public int upload(String url, String fileName, File file)
			throws HttpException;
}
