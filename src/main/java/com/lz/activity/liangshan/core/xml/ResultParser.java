/*
 * Pulls the result and message texts out of a UTF-8 XML reply and returns them under "result" and
 * "message". The loop reads only these two tags, and the stream is closed once the document ends.
 * A null stream yields an empty map.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ResultParser {

	private static ResultParser instance = new ResultParser();

	private ResultParser() {
	}

	public static ResultParser getInstance() {
		return instance;
	}

	public Map parse(InputStream is) throws IOException, XmlPullParserException {
		Map result = new HashMap();
		if (null != is) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			int parserStatus = parser.getEventType();
			String resultStr = null;
			String message = null;
			while (parserStatus != XmlPullParser.END_DOCUMENT) {
				switch (parserStatus) {
				case XmlPullParser.START_TAG:
					if ("result".equals(parser.getName())) {
						// If a tag repeats, its last occurrence wins. An absent tag leaves its
						// value null, and both keys are still put.
						resultStr = parser.nextText();
					}else if ("message".equals(parser.getName())) {
						message = parser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				parserStatus = parser.next();
			}
			if (null != is) {
				is.close();
			}
			result.put("result", resultStr);
			result.put("message", message);
		}
		return result;
	}

}
