/*
 * Parses a single prize's detail XML into one Prize stored under "prizeItem". The map and the
 * Prize are both created when the prize element opens, so the result is null without a prize
 * element. A later prize element would replace both.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import com.lz.activity.liangshan.app.service.Prize;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PrizeParser {

	/**
	 * Public shared instance; with no private constructor, other instances can also be made.
	 */
	public static PrizeParser instance = new PrizeParser();

	public static PrizeParser getInstance() {
		return instance;
	}

	/**
	 * 解析奖品xml
	 */
	public Map parse(InputStream inputStream) throws IOException, XmlPullParserException {
		Map map = null;
		Prize prizeItem = null;
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inputStream, "utf-8");
		int eventType = parser.getEventType();
		boolean prizeEntry = false;

		while (eventType != XmlPullParser.END_DOCUMENT) {

			// Taken before the switch; for non-tag events getName gives null, which matches
			// nothing.
			String nodeName = parser.getName();
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:

				break;
			case XmlPullParser.START_TAG:
				if ("prize".equals(nodeName)) {
					map = new HashMap();
					prizeItem = new Prize();
					prizeEntry = true;
				}

				// prizeEntry is never reset, so any of these fields after the prize opens go to
				// the current Prize.
				if (prizeEntry) {
					if ("name".equals(nodeName)) {
						prizeItem.name = parser.nextText();
					} else if ("big_pic".equals(nodeName)) {
						prizeItem.bigPic = parser.nextText();
					} else if ("begin_time".equals(nodeName)) {
						prizeItem.beginTime = parser.nextText();
					} else if ("expire_time".equals(nodeName)) {
						prizeItem.expireTime = parser.nextText();
					} else if ("cdkey".equals(nodeName)) {
						prizeItem.cdkey = parser.nextText();
					} else if ("way".equals(nodeName)) {
						prizeItem.way = parser.nextText();
					} else if ("detail".equals(nodeName)) {
						prizeItem.detail = parser.nextText();
					}
				}

				break;
			case XmlPullParser.END_TAG:

				if ("prize".equals(nodeName)) {
					// The prize is placed in the map only on its end tag, after all its fields
					// have been read.
					map.put("prizeItem", prizeItem);
				}

				break;
			default:
				break;
			}
			eventType = parser.next();
		}
		return map;
	}
}
