/*
 * Reads a news detail XML document into one NewsContent in a single pull-parser pass, mapping
 * image, title, contents and date to its first to fourth fields. Every other tag is passed over,
 * and a tag that appears twice overwrites the earlier value.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import com.lz.activity.liangshan.core.db.bean.NewsContent;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @description <新闻详情-xml解析>
 * 
 */
public class NewsContentParser {
	/**
	 * Created when the class loads, while parse keeps its state in locals, so callers sharing this
	 * object share nothing between calls.
	 */
	public static NewsContentParser instance = new NewsContentParser();

	public static NewsContentParser getInstance() {
		return instance;
	}

	/**
	 * Returns null for null input. Otherwise image, title, contents and date fill the first to
	 * fourth fields, and a field stays unset when its tag is absent.
	 */
	public NewsContent parse(InputStream in) throws IOException, XmlPullParserException {
		if (in == null) {
			return null;
		}
		NewsContent obj = new NewsContent();

		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "utf-8");
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			// getName is null for non-tag events, but it is only compared inside START_TAG.
			String tagName = parser.getName();
			switch (event) {
			case XmlPullParser.START_TAG:
				// Only one of these four names can match, so each start tag sets at most one
				// field.
				if (tagName.equals("image")) {
					// An empty element leaves the field unset; nextTag moves onto that element's
					// own end tag.
					if (!parser.isEmptyElementTag())
						obj.setFirst(parser.nextText());
					else
						parser.nextTag();
				}
				if (tagName.equals("title")) {
					if (!parser.isEmptyElementTag())
						obj.setSecond(parser.nextText());
					else
						parser.nextTag();
				}
				if (tagName.equals("contents")) {
					if (!parser.isEmptyElementTag())
						obj.setThird(parser.nextText());
					else
						parser.nextTag();
				}
				if (tagName.equals("date")) {
					if (!parser.isEmptyElementTag())
						obj.setFourth(parser.nextText());
					else
						parser.nextTag();
				}
				break;
			case XmlPullParser.END_TAG:
				break;
			}
			// After nextText or nextTag the parser rests on an end tag, so next() moves to
			// whatever follows that element.
			event = parser.next();
		}
		return obj;
	}
}
