/*
 * Downloads a short text reply from a fixed HTTP address and pulls the IP, city code and city name
 * out of it by position between double quotes. Every getter calls fetchCityInfo again, which
 * rereads the whole reply and rebuilds the shared static list of quote offsets that the getter
 * then indexes into. On any failure a getter returns a fixed fallback value.
 */
package com.lz.activity.liangshan.core.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class IpInfoFetcher {

	static String cachedResponse = null;
	/**
	 * Offsets of every double quote in the latest reply, cleared on each fetch, so they always
	 * belong to the most recent call.
	 */
	static List quotePositions = new ArrayList();
	static char quoteChar = '\"';

	public static final String fetchCityInfo() {
		String result = null;
		InputStream stream = null;
		StringBuffer buffer = null;
		try {
			stream = openCityInfoStream();
			buffer = new StringBuffer();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					stream, "gb2312"));
			String line = null;
			while ((line = reader.readLine()) != null) {
				buffer.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (buffer != null) {
			result = buffer.toString().trim();
		}

		quotePositions.clear();
		if (result != null && result.length() > 0) {
			for (int i = 0, count = 0; i < result.length(); i++) {
				if (result.charAt(i) == quoteChar) {
					count++;
					quotePositions.add(i);
				}
			}
		}
		return result;
	}

	public static String getIp() {
		String ip = "";
		try {
			// The value lies between the third and fourth quotes: with quotes at offsets 10, 20,
			// 25 and 38 it is the text from 26 to 37.
			ip = fetchCityInfo().substring(
					((Integer) quotePositions.get(2)).intValue() + 1,
					((Integer) quotePositions.get(3)).intValue());
		} catch (Exception e) {
			ip = "203.0.113.82";
			e.printStackTrace();
		}
		return ip;
	}

	public static String getCityCode() {
		String cityCode = "";
		try {
			cityCode = fetchCityInfo().substring(
					((Integer) quotePositions.get(6)).intValue() + 1,
					((Integer) quotePositions.get(7)).intValue());
		} catch (Exception e) {
			cityCode = "320100";
			e.printStackTrace();
		}
		return cityCode;

	}

	public static String getCityName() {
		String cityName = "";
		try {
			cityName = fetchCityInfo().substring(
					((Integer) quotePositions.get(10)).intValue() + 1,
					((Integer) quotePositions.get(11)).intValue());
		} catch (Exception e) {
			cityName = "江苏省南京市";
			e.printStackTrace();
		}
		return cityName;
	}

	public static InputStream openCityInfoStream() throws IOException {
		String urlStr = "http://pv.sohu.com/cityjson";
		URL url = new URL(urlStr);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setRequestProperty("Content-Type", "text/html;charset=gb2312");
		con.setRequestProperty("Connection", "Keep-Alive");
		con.setRequestProperty("Charset", "gb2312");
		if (con.getResponseCode() == 200) {
			return (con.getInputStream());
		} else {
			return null;
		}
	}

}
