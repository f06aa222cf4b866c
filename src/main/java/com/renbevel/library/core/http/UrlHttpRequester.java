/*
 * Implements HttpRequester over HttpURLConnection as one lazily created shared instance. upload
 * sends an optional file as a multipart/form-data POST and returns the HTTP status. open performs
 * a GET and returns the response stream only on status 200. Both turn I/O failures into
 * HttpException.
 */
package com.renbevel.library.core.http;

import android.util.Log;

import com.renbevel.library.core.location.Logger;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.UUID;

public class UrlHttpRequester implements HttpRequester {
	private static UrlHttpRequester instance = null;

	/**
	 * The second null check inside the class lock keeps two threads that both saw null from
	 * creating two instances.
	 */
	public static UrlHttpRequester getInstance() {
		if (instance == null) {
			synchronized (UrlHttpRequester.class) {
				if (instance == null) {
					instance = new UrlHttpRequester();
				}
			}
		}

		return instance;
	}

	@Override
	public int upload(String urlpath, String fileName, File file)
			throws HttpException {
		String sEncoding = "UTF-8";

		// A fresh random boundary per call makes it unlikely that the separator appears inside the
		// file bytes.
		String BOUNDARY = UUID.randomUUID().toString();

		try {
			URL url = new URL(urlpath);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			conn.setReadTimeout(10 * 1000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charsert", sEncoding);
			conn.setRequestProperty("Content-Type",
					"multipart/form-data;boundary=" + BOUNDARY);

			DataOutputStream outStream = new DataOutputStream(
					conn.getOutputStream());

			// With a null file, the body holds only the closing boundary, so the request carries
			// no parts.
			if (file != null) {

				/**
				 * 当文件不为空，把文件包装并且上传 首先组拼文本类型的参数
				 */
				StringBuilder sb = new StringBuilder();
				sb.append("--");
				sb.append(BOUNDARY);
				sb.append("\r\n");
				sb.append("Content-Disposition: form-data; name=\"actionData\"; filename=\""
						+ fileName + "\"\r\n");
				sb.append("Content-Type: application/octet-stream; charset="
						+ sEncoding + "\r\n");
				sb.append("\r\n");
				Log.e("info", "2 :" + sb.toString());
				outStream.write(sb.toString().getBytes());

				InputStream is = new FileInputStream(file);
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = is.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}

				is.close();
				outStream.write("\r\n".getBytes());
			}

			// 请求结束标志
			byte[] end_data = ("--" + BOUNDARY + "--\r\n").getBytes();
			// The closing delimiter is the boundary wrapped in double dashes, which marks where
			// the multipart body ends.
			outStream.write(end_data);
			outStream.flush();
			// 得到响应码
			int res = conn.getResponseCode();
			outStream.close();
			conn.disconnect();

			return res;

		} catch (IOException e) {
			e.printStackTrace();
			throw new HttpException("使用post的方式上传文件出错!!");
		}
	}

	/**
	 * Because the method is synchronized, only one GET runs its setup and connect at a time on the
	 * shared instance.
	 */
	@Override
	public synchronized InputStream open(String url) throws HttpException {	
		InputStream instream = null;
		HttpURLConnection connection = null;
		int streamLength = 0;
		try {
			Logger.warn("req url : " + url);

			// A null url is logged first and then yields null rather than an exception.
			if (url == null)
				return null;
			URL realUrl = new URL(url);
			connection = (HttpURLConnection) realUrl.openConnection();
			connection.setRequestProperty("Content-type",
					"text/html;charset=UTF-8");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Charset", "UTF-8");
			connection.setRequestProperty("User-Agent", "PacificHttpClient");
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setRequestMethod("GET");
			connection.setUseCaches(false);
			// getContentLength connects and returns -1 when the server sends no length; the value
			// is then stored as a string in a process-wide system property.
			streamLength = connection.getContentLength();
			Logger.warn("save length:" + streamLength);
			System.setProperty("streamLength", "" + streamLength);
			// Any status other than 200 makes the method return null; on 200 the caller owns the
			// returned stream and must close it.
			if (connection.getResponseCode() == 200) {
				instream = connection.getInputStream();
				Logger.warn("save size:" + instream.available());
			}
		} catch (ProtocolException e) {
			// ProtocolException is caught before IOException, its superclass, or this catch would
			// be unreachable.
			e.printStackTrace();
			Logger.info("Occur protocol error when send request : " + url
					+ ". And exception is : " + e.getMessage());
			throw new HttpException("ProtocolException");
		} catch (IOException e) {
			e.printStackTrace();
			Logger.info("Occur io error when send request : " + url
					+ ". And exception is : " + e.getMessage());
			throw new HttpException("IOException");
		}

		return instream;
	}
}
