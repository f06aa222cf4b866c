/*
 * Performs a blocking HTTP GET for a URL string and returns the response body stream when the
 * status is 200. It returns null for a null URL or any other status. Connection and protocol
 * failures are logged and rethrown as HttpException, and the reported content length is published
 * through a system property.
 */
package com.lz.activity.liangshan.framework.module.service;

import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.network.HttpException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

/**
 * Http请求客户端，直接获取请求流
 */
public class HttpUrlSource extends ServiceModuleBase  implements UrlStreamSource {

	/**
	 * 发送请求，获取流
	 * @param requestString 请求地址
	 * @return 请求流
	 */
	@Override
	public synchronized InputStream openStream(String requestString) throws HttpException {
		// 响应的结果  
		InputStream result = null;
		String reqUrl = requestString;
		try {
			Logger.logWarn("req url : " + reqUrl);
			if (reqUrl == null) {
				result = null;
			} else {
				URL url = new URL(reqUrl);  
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();  
				connection.setRequestProperty("User-Agent", "PacificHttpClient");
				// A connect taking over 10 seconds or a read stalling over 20 seconds raises a
				// timeout IOException, which ends as HttpException("IOException").
				connection.setConnectTimeout(10000);  
				connection.setReadTimeout(20000);
				connection.setRequestProperty("Content-type", "text/html;charset=UTF-8");  
				connection.setDoOutput(false);  
				connection.setRequestMethod("GET");  
				connection.setUseCaches(false);  
				// getContentLength connects and reads the headers; it is -1 when the server sends
				// no length, and that -1 is what goes into streamLength.
				int streamLength = connection.getContentLength();
				Logger.logWarn(	"save length:" + streamLength);
				System.setProperty("streamLength", ""+streamLength);
				int responseCode = connection.getResponseCode();
				if (responseCode == 200) {
					result = connection.getInputStream();
					Logger.logWarn("save size:" + result.available());
				}
			}
		} catch (ProtocolException e) {
			// ProtocolException extends IOException, so this handler must stay before the
			// IOException one to keep its own message.
			e.printStackTrace();
			Logger.logInfo("Occur protocol error when send request : " + reqUrl  + ". And exception is : " + e.getMessage());
			throw new HttpException("ProtocolException");
		} catch (IOException e) {
			e.printStackTrace();
			Logger.logInfo("Occur io error when send request : " + reqUrl  + ". And exception is : " + e.getMessage());
			throw new HttpException("IOException");
		}
		return result;
	}

}
