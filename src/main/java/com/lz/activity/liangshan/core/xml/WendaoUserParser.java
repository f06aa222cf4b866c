/*
 * Reads one user's id, grade, points and ad picture from a UTF-8 XML stream into a WendaoUser and
 * returns it under "wendaoUser". The object is created when the id tag is read and is stored when
 * the user end tag closes. The map is empty if no user element ends.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import com.lz.activity.liangshan.app.service.WendaoUser;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 问道用户
 * 
 */
public class WendaoUserParser {

	private static WendaoUserParser instance = new WendaoUserParser();

	private WendaoUserParser() {
	}

	public static WendaoUserParser getInstance() {
		return instance;
	}

	public Map parse(InputStream is) throws IOException, XmlPullParserException {
		Map result = new HashMap();
		if (null != is) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			int parserStatus = parser.getEventType();
			WendaoUser user = null;
			while (parserStatus != XmlPullParser.END_DOCUMENT) {
				switch (parserStatus) {
				case XmlPullParser.START_TAG:
					// id must come before grade, points and ads_pic, because it is the tag that
					// creates the user. Its text must also parse as an int.
					if ("id".equals(parser.getName())) {
						user = new WendaoUser();
						user.id = Integer.parseInt(parser.nextText().toString());
					} else if ("grade".equals(parser.getName())) {
						user.grade = parser.nextText();
					} else if ("points".equals(parser.getName())) {
						user.points = parser.nextText();
					} else if ("ads_pic".equals(parser.getName())) {
						user.adsPic = parser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					if ("user".equals(parser.getName())) {
						// With several user elements, the later one overwrites the key.
						result.put("wendaoUser", user);
					}
					break;
				}
				parserStatus = parser.next();
			}
			if (null != is) {
				is.close();
			}
		}
		return result;
	}

}
