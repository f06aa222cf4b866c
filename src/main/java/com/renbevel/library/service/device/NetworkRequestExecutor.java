/*
 * Shared singleton that fetches a URL through the inherited connector and hands the stream to the
 * given parser, returning whatever parse2 produces.
 */
package com.renbevel.library.service.device;

import android.content.Context;

import com.renbevel.library.core.http.HttpException;
import com.renbevel.library.core.location.NetworkUtil;
import com.renbevel.library.core.xml.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 网络执行类：用于获取数据时调网站链接
 */
public class NetworkRequestExecutor extends RequestExecutor {

	private static NetworkRequestExecutor instance = new NetworkRequestExecutor();

	public static NetworkRequestExecutor getInstance() {
		return instance;
	}
	/**
	 * 获取数据 
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Object execute(Context context, String url, Parser parser,
			ArrayList params) {
		Object data = null;
		try {
			// With no network or a null url, the parser is called with a null stream, so each
			// parser's parse2 must accept null.
			if (NetworkUtil.isNetworkAvailable(context) && url != null) {
				/**
				 * 调用 HttpRequester 用于返回 inputStream 输入流
				 */
				InputStream inputStream = connector.open(url);
				/**
				 * 调用不同的 parser 子类，以各自不同的方法去解析输入流文件，获取数据
				 */
				data = parser.parse2(inputStream, context, params);
				if (inputStream != null) {
					inputStream.close();
					inputStream = null;
				}
			} else {
				data = parser.parse2(null, context, params);
			}
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Any failure above leaves data null and leads to one more parse2 call with a null
			// stream. An exception from that call is printed and null is returned.
			if (data == null) {
				data = parser.parse2(null, context, params);
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return data;
	}
}
