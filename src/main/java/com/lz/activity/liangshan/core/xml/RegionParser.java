/*
 * Gathers the text of the image, title, contents and date elements into a Map keyed by tag name,
 * in one pull-parser pass that skips every other tag.
 */
package com.lz.activity.liangshan.core.xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.util.Xml;

/**
 * 闪讯内容：与 NewsContentParser 相同的节点（image、title、contents、date），结果放在 Map 中。
 */
public class RegionParser {

	private static RegionParser instance = new RegionParser();

	private RegionParser() {
	}

	public static RegionParser getInstance() {
		return instance;
	}

	/**
	 * 空输入返回空的 Map；节点不存在时对应的键没有值。
	 */
	public Map parse(InputStream in) throws IOException, XmlPullParserException {
		Map result = new HashMap();
		if (in == null) {
			return result;
		}
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "utf-8");
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG) {
				String tagName = parser.getName();
				if ("image".equals(tagName) || "title".equals(tagName)
						|| "contents".equals(tagName) || "date".equals(tagName)) {
					// A repeated tag overwrites the earlier text, so the last one wins, and
					// nextText leaves the parser on the end tag for next() to step past.
					result.put(tagName, parser.nextText());
				}
			}
			event = parser.next();
		}
		return result;
	}
}
