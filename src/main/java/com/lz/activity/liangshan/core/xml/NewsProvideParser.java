/*
 * Reads news tip entries from a UTF-8 XML stream into BaoliaoBean objects. The newsProvides start
 * tag creates the list, and each newsProvide start begins a bean that the child tags fill. The
 * newsProvide end tag appends the bean, and the newsProvides end tag publishes the list under
 * "newsProvides". The stream is left open for the caller to close.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import com.lz.activity.liangshan.app.entry.baoliao.BaoliaoBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 新闻爆料
 * 
 */
public class NewsProvideParser {

	/**
	 * Shared instance; parse keeps all its state in locals, so one instance can serve any caller.
	 */
	private static NewsProvideParser instance = new NewsProvideParser();

	private NewsProvideParser() {
	}

	public static NewsProvideParser getInstance() {
		return instance;
	}

	public Map parse(InputStream is) throws IOException, XmlPullParserException {
		Map result = new HashMap();
		if (null != is) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			int parserStatus = parser.getEventType();
			ArrayList newsProvides = null;
			BaoliaoBean newsProvide = null;
			while (parserStatus != XmlPullParser.END_DOCUMENT) {
				switch (parserStatus) {
				case XmlPullParser.START_TAG:
					if ("newsProvides".equals(parser.getName())) {
						newsProvides = new ArrayList();
					}else if ("newsProvide".equals(parser.getName())) {
						newsProvide = new BaoliaoBean();
					} else if ("id".equals(parser.getName())) {
						// The id text is parsed as a long and stored in the time field;
						// non-numeric text throws NumberFormatException.
						newsProvide.time = Long.parseLong(parser.nextText().toString());
					} else if ("title".equals(parser.getName())) {
						newsProvide.title = parser.nextText();
					} else if ("date".equals(parser.getName())) {
						newsProvide.date = parser.nextText();
					} else if ("content".equals(parser.getName())) {
						newsProvide.content = parser.nextText();
					}else if ("status".equals(parser.getName())) {
						// The status text becomes the int type field through parseInt, which also
						// throws on non-numeric text.
						newsProvide.type = Integer.parseInt(parser.nextText().toString());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("newsProvide".equals(parser.getName())) {
						newsProvides.add(newsProvide);
					}
					
					if ("newsProvides".equals(parser.getName())) {
						// An empty or absent list leaves the key out, so callers get an empty map
						// rather than an empty list.
						if(newsProvides != null && newsProvides.size() > 0){
							result.put("newsProvides", newsProvides);
						}
					}
					break;
				}
				parserStatus = parser.next();
			}
		}
		return result;
	}
}
