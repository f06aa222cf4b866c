/*
 * Reads a short status response and returns the text of its suc, ip and errorMesg elements under
 * those same keys. The elements are matched wherever they occur, and a later occurrence overwrites
 * an earlier one. An element that is absent leaves its key mapped to null. A null stream gives an
 * empty map without any keys, and otherwise the stream is closed after parsing.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ResponseStatusParser {
	private static ResponseStatusParser PARSER = new ResponseStatusParser();

	private ResponseStatusParser() {
	}

	public static ResponseStatusParser getInstance() {
		return PARSER;
	}

	public Map parse(InputStream in) throws IOException, XmlPullParserException {
		Map<String, Object> map = new HashMap<String, Object>();
		String suc = null;
		String ip = null;
		String errorMesg = null;
		if (in != null) {

			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {

				case XmlPullParser.START_TAG:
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
			if (in != null) {
				in.close();
			}
			// All three keys are always put once the stream was parsed, so callers can tell
			// "absent" (null value) from "not parsed" (no key).
			map.put("suc", suc);
			map.put("ip", ip);
			map.put("errorMesg", errorMesg);
		}
		return map;
	}
}
