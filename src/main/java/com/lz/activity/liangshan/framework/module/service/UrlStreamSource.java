package com.lz.activity.liangshan.framework.module.service;

import com.lz.activity.liangshan.network.HttpException;

import java.io.InputStream;

/**
 * 实现该接口可获取请求流
 */
public interface UrlStreamSource {
	/**
	 * 发送请求，获取流
	 * @param requestString 请求地址
	 * @return 请求流
	 */
	public InputStream openStream(String requestString) throws HttpException ;
}
