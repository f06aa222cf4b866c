/*
 * Sends HTTP requests over HttpURLConnection. The GET hands back the response body stream. The two
 * multipart POSTs carry either one file or the text fields of a map. Each POST builds its body by
 * hand around a new random UUID boundary and writes it. It then reads the response code as its
 * result, so the request only goes out once the whole body is written. I/O failures are printed
 * and rethrown as HttpException carrying only a fixed message. getStream is synchronized, and the
 * POST methods share no state.
 */
package com.lz.activity.liangshan.framework.network.http;

import android.util.Log;

import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class HttpFetcherImpl implements HttpFetcher {

	private static HttpFetcherImpl instance = new HttpFetcherImpl();

	private HttpFetcherImpl() {
		super();
	}
	
	

	/**
	 * Each call builds a new HttpFetcherImpl, so two callers never get the same object.
	 */
	public static HttpFetcherImpl getInstance() {
		return new HttpFetcherImpl();
	}

	/**
	 * Sends the file as one multipart part and returns the HTTP status code. The part name is
	 * always actionData, and formField is written as the filename. With a null file, the body
	 * holds only the closing boundary.
	 */
	public int uploadFile(String actionUrl, String formField, File file)
			throws HttpException {
		// The boundary is new for every request, so it is unlikely to occur inside the file bytes
		// it separates.
		String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
		String CONTENT_TYPE = "multipart/form-data"; // 内容类型

		final String newLine = "\r\n";
		final String prefix = "--";
		final String charset = "UTF-8";

		int res = 1;
		try {
			URL url = new URL(actionUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Only a 10-second read timeout is set here, so connecting waits as long as the
			// platform default allows.
			conn.setReadTimeout(10000);
			conn.setDoInput(true); // 允许输入
			conn.setDoOutput(true); // 允许输出
			conn.setUseCaches(false);
			conn.setRequestMethod("POST"); // 请求方式
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charsert", "UTF-8");
			conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";"
					+ "boundary=" + BOUNDARY);

			DataOutputStream outStream = new DataOutputStream(conn
					.getOutputStream());

			if (file != null) {
				StringBuilder sb = new StringBuilder();
				sb.append(prefix);
				sb.append(BOUNDARY);
				sb.append(newLine);
				sb
						.append("Content-Disposition: form-data; name=\"actionData\"; filename=\""
								+ formField + "\"" + newLine);
				sb
						.append("Content-Type: application/octet-stream; charset="
								+ charset + newLine);
				// The blank line, CRLF twice in all, ends the part headers; the raw file bytes
				// follow directly.
				sb.append(newLine);

				Log.e("info", "2 :" + sb.toString());

				outStream.write(sb.toString().getBytes());
				// 发送文件数据
				InputStream in = new FileInputStream(file);
				// Copies the file in 1 KB chunks and writes only the bytes actually read. For
				// example, a 2500-byte file is sent as 1024, 1024 and 452 bytes.
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = in.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
				in.close();
				// This CRLF separates the file data from the closing boundary that follows.
				outStream.write(newLine.getBytes());
			}

			// 结束边界
			byte[] end_data = (prefix + BOUNDARY + prefix + newLine).getBytes();
			outStream.write(end_data);
			outStream.flush();

			// getResponseCode completes the request and blocks until the status line arrives.
			res = conn.getResponseCode();

			outStream.close();
			conn.disconnect();

		} catch (IOException e) {
			e.printStackTrace();
			throw new HttpException("使用post的方式上传文件出错!!");
		}
		return res;
	}

	/**
	 * Writes each map entry as a text/plain part and returns the HTTP status code. Keys and values
	 * are cast to String, so a non-String entry fails and comes back as HttpException. An empty
	 * map sends only the closing boundary.
	 */
	@SuppressWarnings("unchecked")
	public int postForm(String actionUrl, Map data) throws HttpException {
		Log.i("info", "actionUrl: "+actionUrl);
		String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
		String CONTENT_TYPE = "multipart/form-data"; // 内容类型

		final String newLine = "\r\n";
		final String prefix = "--";
		final String charset = "UTF-8";
		
		int res = 1;
		try {
			URL url = new URL(actionUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Read timeout is 5 seconds here, half the upload's.
			conn.setReadTimeout(5000);
			conn.setDoInput(true); // 允许输入
			conn.setDoOutput(true); // 允许输出
			conn.setUseCaches(false);
			conn.setRequestMethod("POST"); // 请求方式
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charsert", "UTF-8");
			conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";"
					+ "boundary=" + BOUNDARY);

			// 组拼文本类型的参数
			StringBuilder sb = new StringBuilder();
			
			// For a map {"a":"1"}, this loop appends --boundary, a Content-Disposition header with
			// name="a", the Content-Type and encoding headers, a blank line, then 1 and a CRLF.
			for (Iterator iter = data.entrySet().iterator(); iter.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				sb.append(prefix);
				sb.append(BOUNDARY);
				sb.append(newLine);
				sb.append("Content-Disposition: form-data; name=\""
						+ (String) entry.getKey() + "\"" + newLine);
				sb.append("Content-Type: text/plain; charset=" + charset
						+ newLine);
				sb.append("Content-Transfer-Encoding: 8bit" + newLine);
				sb.append(newLine);
				sb.append((String) entry.getValue());
				sb.append(newLine);
			}
			
			// The whole form body is built in memory before the output stream is opened.
			final DataOutputStream outStream = new DataOutputStream(conn
					.getOutputStream());

			outStream.write(sb.toString().getBytes());
			// 结束边界
			byte[] end_data = (prefix + BOUNDARY + prefix + newLine).getBytes();
			outStream.write(end_data);
			outStream.flush();
			res = conn.getResponseCode();
			
			outStream.close();
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
			throw new HttpException("使用post的方式提交表单出错!!");
		}
		return res;
	}

	/**
	 * Returns the body stream only for status 200, and null for a null URL or any other status.
	 * The connection is left open because the returned stream reads from it, so closing it is up
	 * to the caller.
	 */
	public synchronized InputStream getStream(String requestURL)
			throws HttpException {
		InputStream byteArray = null;

		try {

			Logger.logWarn("req url : " + requestURL);
			// The null check sits after the log line, so a null URL is logged and then returns
			// null instead of throwing.
			if (requestURL == null) {
				return byteArray;
			}
			URL rurl = new URL(requestURL);
			HttpURLConnection client = (HttpURLConnection) rurl
					.openConnection();
			// 客户端标识
			client.setRequestProperty("User-Agent", "PacificHttpClient");

			client.setConnectTimeout(10000);

			client.setReadTimeout(20000);

			client.setRequestProperty("Content-type", "text/html;charset=UTF-8");
			client.setRequestMethod("GET");
			client.setUseCaches(false);
			// getContentLength connects and returns -1 when no length header is sent. The value is
			// stored in the streamLength system property, where any code in the process can read
			// it. Each call overwrites it.
			int streamLength = client.getContentLength();
			Logger.logWarn("save length:" + streamLength);
			System.setProperty("streamLength", "" + streamLength);

			int responseCode = client.getResponseCode();

			// Only 200 counts: 206, 304 or any error code all lead to a null return.
			if (responseCode == 200) {
				byteArray = client.getInputStream();
				Logger.logWarn("save size:" + byteArray.available());
			}

		} catch (ProtocolException e1) {
			e1.printStackTrace();
			Logger.logInfo("Occur protocol error when send request : "
					+ requestURL + ". And exception is : " + e1.getMessage());

			throw new HttpException("ProtocolException");
		} catch (IOException e) {
			e.printStackTrace();
			Logger.logInfo("Occur io error when send request : " + requestURL
					+ ". And exception is : " + e.getMessage());

			throw new HttpException("IOException");
		}

		return byteArray;
	}

}
