/*
 * Parses a prize list XML into Prize objects collected under "prizeItems". The map and list are
 * created when items opens, so the result is null if the document has no items element. Once a
 * prize has opened, its fields go to the most recently opened prize, because prizeEntry is never
 * cleared.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import com.lz.activity.liangshan.app.service.Prize;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PrizeListParser {

	/**
	 * Public shared instance; the class declares no private constructor, so other instances can
	 * also be made.
	 */
	public static PrizeListParser instance = new PrizeListParser();

	public static PrizeListParser getInstance() {
		return instance;
	}

	/**
	 * 解析奖品列表xml
	 */
	public Map parse(InputStream inputStream) throws IOException, XmlPullParserException {
		Map map = null;
		Prize prize = null;
		List listPrize = null;
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inputStream, "utf-8");
		int eventType = parser.getEventType();
		boolean prizeEntry = false;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			// Read at each event before the switch: for start and end tags it is the tag name, and
			// for other events getName gives null, which matches nothing below.
			String nodeName = parser.getName();
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:

				break;
			case XmlPullParser.START_TAG:
				if ("items".equals(nodeName)) {
					map = new HashMap();
					listPrize = new ArrayList();
				}
				if ("prize".equals(nodeName)) {
					prize = new Prize();
					prizeEntry = true;
				}

				// prizeEntry stays true after the first prize, so id, name and the other fields
				// are written to whichever Prize was opened last.
				if (prizeEntry) {
					if ("id".equals(nodeName)) {
						// Integer.valueOf throws NumberFormatException on non-numeric id text,
						// which ends the parse.
						prize.id = Integer.valueOf(parser.nextText());
					} else if ("name".equals(nodeName)) {
						prize.name = parser.nextText();
					} else if ("cdkey".equals(nodeName)) {
						prize.cdkey = parser.nextText();
					} else if ("isexchanged".equals(nodeName)) {
						prize.isExchanged = parser.nextText();
					} else if ("date".equals(nodeName)) {
						prize.date = parser.nextText();
					}
				}

				break;
			case XmlPullParser.END_TAG:
				// Elements read with nextText never arrive here, so only prize and items end tags
				// matter.
				if ("prize".equals(nodeName)) {
					listPrize.add(prize);
				}
				if ("items".equals(nodeName)) {
					map.put("prizeItems", listPrize);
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
