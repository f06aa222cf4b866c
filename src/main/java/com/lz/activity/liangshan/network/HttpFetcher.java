/*
 * Contract for HTTP access: fetch a response stream by URL, post a map as a form, or upload one
 * file. Both posts return an int.
 */
package com.lz.activity.liangshan.network;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public interface HttpFetcher {
	
	/**
	 * 获取数据流
	 */
	public InputStream getStream(String requestUrl) throws HttpException;
	
	/**
	 * 提交表单
	 */
	public int postForm(String actionUrl, Map params) throws HttpException;
	
	/**
	 * 上传文件
	 */
	public int uploadFile(String actionUrl, String formField, File file) throws HttpException;
	
}
