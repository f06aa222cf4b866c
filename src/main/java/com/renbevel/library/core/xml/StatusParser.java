/*
 * Reads a status reply as XML with a pull parser and returns the text of its suc, ip and errorMesg
 * elements in a map under those same keys. The class is a singleton. parse2 is the Parser entry
 * point: it hands the stream to parseStatus and ignores the context and the callback list.
 */
package com.renbevel.library.core.xml;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析状态返回：suc、ip、errorMesg 三个元素，放入同名键的 Map。
 */
public class StatusParser extends Parser {

	private static StatusParser instance = new StatusParser();

	private StatusParser() {
		super();
	}

	public static StatusParser getInstance() {
		return instance;
	}

	@Override
	public Object parse2(InputStream content, Context context, ArrayList callBackList) throws IOException, XmlPullParserException {
		return parseStatus(content);
	}

	/**
	 * Null content gives an empty map; otherwise the three keys are always present, each null when
	 * its element is absent.
	 */
	public Map parseStatus(InputStream content) throws IOException, XmlPullParserException {
		Map map = new HashMap();
		if (content != null) {
			String suc = null;
			String ip = null;
			String errorMesg = null;
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(content, "utf-8");
			int eventType = parser.getEventType();
			// Any element other than these three is skipped, and if one of them appears more than
			// once, the last text read wins.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					// nextText reads the element's text and leaves the parser on its end tag, so
					// the following next() moves past that end tag.
					if ("suc".equals(parser.getName())) {
						suc = parser.nextText();
					} else if ("ip".equals(parser.getName())) {
						ip = parser.nextText();
					} else if ("errorMesg".equals(parser.getName())) {
						errorMesg = parser.nextText();
					}
					break;
				}
				eventType = parser.next();
			}
			// The stream is closed here only after the whole document has been read; parse errors
			// propagate to the caller.
			content.close();
			map.put("suc", suc);
			map.put("ip", ip);
			map.put("errorMesg", errorMesg);
		}
		return map;
	}
}
