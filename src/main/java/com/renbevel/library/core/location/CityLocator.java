/*
 * Fetches a short text document over HTTP as GB2312 and reads fields by position instead of
 * parsing it. fetchCityJson joins the lines into one string and records where each double quote
 * sits in the static quoteIndexes list. Each getter calls fetchCityJson again, making a fresh
 * request, and cuts out the text between one pair of quotes. Any failure gives a fixed fallback
 * value.
 */
package com.renbevel.library.core.location;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class CityLocator {
	static String cityJson = null;
	static char quoteChar = '\"';
	/**
	 * Filled only when the fetched content is non-empty; the getters read it right after their own
	 * fetch.
	 */
	static List quoteIndexes = new ArrayList();

	public static final String fetchCityJson() {
		String content = null;
		int i = 0;
		StringBuffer buffer = null;
		try {
			InputStream inputStream = openCityJsonStream();
			buffer = new StringBuffer();
			// 按行取出输入流中的所有数据
			BufferedReader buffreader = new BufferedReader(new InputStreamReader(inputStream, "gb2312"));
			String line = null;
			// readLine drops line terminators and nothing is added between lines, so the content
			// ends up as one line.
			while ((line = buffreader.readLine()) != null) {
				buffer.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (buffer != null) {
			content = buffer.toString().trim();
		}

		// record the position of every quote so the getters can cut out the quoted values
		if (content != null && content.length() > 0) {
			int quoteCount = 0;
			quoteIndexes.clear();
			for (i = 0; i < content.length(); i++) {
				if (content.charAt(i) == quoteChar) {
					quoteCount++;
					quoteIndexes.add(Integer.valueOf(i));
				}
			}
		}

		return content;
	}

	public static String getIp() {
		String ip = null;
		try {
			// Quotes 2 and 3 enclose the second quoted string: with quotes at 1, 5, 8 and 16 this
			// returns characters 9 to 15. Null or short content throws and gives the fallback.
			ip = fetchCityJson().substring(((Integer) quoteIndexes.get(2)).intValue() + 1,
					((Integer) quoteIndexes.get(3)).intValue());
		} catch (Exception e) {
			ip = "203.0.113.82";
			e.printStackTrace();
		}
		return ip;
	}

	public static String getCityCode() {
		String cityCode = null;
		try {

			// Quotes 6 and 7 enclose the fourth quoted string.
			cityCode = fetchCityJson().substring(((Integer) quoteIndexes.get(6)).intValue() + 1,
					((Integer) quoteIndexes.get(7)).intValue());
		} catch (Exception e) {
			cityCode = "320100";
			e.printStackTrace();
		}
		return cityCode;
	}

	public static String getCityName() {
		String cityName = null;
		try {
			// Quotes 10 and 11 enclose the sixth quoted string.
			cityName = fetchCityJson().substring(((Integer) quoteIndexes.get(10)).intValue() + 1,
					((Integer) quoteIndexes.get(11)).intValue());
		} catch (Exception e) {
			cityName = "江苏省南京市";
			e.printStackTrace();
		}
		return cityName;
	}

	public static InputStream openCityJsonStream() throws IOException {
		InputStream inputStream = null;
		HttpURLConnection httpConn = null;
		URL url = null;
		url = new URL("http://pv.sohu.com/cityjson");
		httpConn = (HttpURLConnection) url.openConnection();
		// 设置http头信息
		httpConn.setRequestProperty("Content-Type", "text/html;charset=gb2312");
		httpConn.setRequestProperty("Connection", "Keep-Alive");
		httpConn.setRequestProperty("Charset", "gb2312");
		// Any status other than 200 returns null.
		if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			inputStream = httpConn.getInputStream();// 获得输入流
		}
		return inputStream;
	}
}
