/*
 * Collects the text of every item element, at any depth, into a list stored under "messages". It
 * does not override parse2, so callers use parseItems directly.
 */
package com.renbevel.library.core.xml;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StringListParser extends Parser{

	private static StringListParser instance = new StringListParser();
	
	private StringListParser() {
		super();
	}

	public static StringListParser getInstance() {
		return instance;
	}


	/**
	 * Null content gives an empty map; otherwise the map always has "messages", possibly empty,
	 * and the stream is closed after a complete parse.
	 */
	public Map parseItems(InputStream content) throws IOException, XmlPullParserException {
		Map map = new HashMap();
		if(content != null){
			List items = new ArrayList();
			XmlPullParser xmlPullParser = Xml.newPullParser();
			xmlPullParser.setInput(content, "utf-8");
	
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
	
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if ("item".equals(xmlPullParser.getName())) {
						// nextText throws XmlPullParserException when an item contains child
						// elements, which ends the parse.
						items.add(xmlPullParser.nextText());
					}
					
					break;
				}
				eventType = xmlPullParser.next();
			}
			if(content != null)
				content.close();
			map.put("messages", items);
		}
		return map;
	}
	
}
