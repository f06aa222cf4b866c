/*
 * Reads the userid, pwd, membergrade and lock attributes of the user element and returns them
 * under the dzzqUserName, dzzqUserPassword, dzzqUserGrade and dzzqUserLock keys. If the element or
 * one of its attributes is absent, that value is null. A null stream gives an empty map, and
 * otherwise the stream is closed after parsing.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UserInfoParser {
	private static UserInfoParser PARSER = new UserInfoParser();

	private UserInfoParser() {
	}

	public static UserInfoParser getInstance() {
		return PARSER;
	}

	public Map parse(InputStream in) throws IOException, XmlPullParserException {
		Map<String, Object> map = new HashMap<String, Object>();
		String dzzqUserName = null;
		String dzzqUserPassword = null;
		String dzzqUserGrade = null;
		String dzzqUserLock = null;
		if (in != null) {

			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {

				case XmlPullParser.START_TAG:
					if ("user".equals(parser.getName())) {
						// A null namespace matches plain, unprefixed attributes; if several user
						// elements occur, the last one's values win.
						dzzqUserName = parser.getAttributeValue(null, "userid");
						dzzqUserPassword = parser.getAttributeValue(null, "pwd");
						dzzqUserGrade = parser.getAttributeValue(null, "membergrade");
						dzzqUserLock = parser.getAttributeValue(null, "lock");

					}
					break;
				}
				eventType = parser.next();
			}
			if (in != null) {
				in.close();
			}
			map.put("dzzqUserName", dzzqUserName);
			map.put("dzzqUserPassword", dzzqUserPassword);
			map.put("dzzqUserGrade", dzzqUserGrade);
			map.put("dzzqUserLock", dzzqUserLock);
		}
		return map;
	}
}
