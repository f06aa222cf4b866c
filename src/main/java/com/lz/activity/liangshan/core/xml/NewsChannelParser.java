/*
 * Parses a news channel list XML into NewsChannelTitle objects, gathers them into a list and
 * stores it under "newChanneltitles" when newsChannels closes. Fields are assigned by tag name to
 * the channel opened most recently. A null stream returns an empty map. All channels from one call
 * share the same writeTime, taken once when parsing begins.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import com.lz.activity.liangshan.app.service.NewsChannelTitle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 新闻频道解析器
 *
 */
public class NewsChannelParser {
	/**
	 * Shared instance; parse keeps its state in locals.
	 */
	private static NewsChannelParser instance = new NewsChannelParser();

	private NewsChannelParser() {
	}

	public static NewsChannelParser getInstance() {
		return instance;
	}

	/**
	 * 解析新闻标题xml
	 */
	public Map parse(InputStream inputStream) throws IOException,
			XmlPullParserException {
		// The result map is created up front, so callers get an empty map rather than null when
		// nothing is found.
		Map map = new HashMap();
		ArrayList channelTitles = null;
		NewsChannelTitle channelTitle = null;
		if (inputStream != null) {
			// One timestamp for the whole call, so every channel parsed together gets the same
			// writeTime.
			Date date = new Date();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inputStream, "utf-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						// 如果节点是newsChannels.
						if ("newsChannels".equals(parser.getName())) {
							channelTitles = new ArrayList();
						}
						// 如果节点是newsChannel.
						else if ("newsChannel".equals(parser.getName())) {
							channelTitle = new NewsChannelTitle();
						}
						// 如果节点是ID.
						else if ("id".equals(parser.getName())) {
							channelTitle.channelId = (parser.nextText());
						}
						// 如果节点是NAME.
						else if ("name".equals(parser.getName())) {
							channelTitle.name = (parser.nextText());

						}
						// 如果节点是desc.
						else if ("desc".equals(parser.getName())) {
							channelTitle.desc = (parser.nextText());

						}
						// 如果节点是thumbnail.
						else if ("thumbnail".equals(parser.getName())) {
							// The thumbnail text is stored in the address field.
							channelTitle.address = (parser.nextText());

						}
						// 如果节点是type.
						else if ("type".equals(parser.getName())) {
							// Integer.parseInt throws NumberFormatException on non-numeric type
							// text, which ends the parse.
							channelTitle.type = Integer.parseInt(parser.nextText());

						}
						// 如果节点是ParentId.
						else if ("parentId".equals(parser.getName())) {
							channelTitle.parentId = (parser.nextText());
						}
						// 如果节点是更新时间.
						else if ("updateTime".equals(parser.getName())) {
							channelTitle.updateTime = parser.nextText();
						}
						break;
					case XmlPullParser.END_TAG:
						if ("newsChannel".equals(parser.getName())) {
							// writeTime is the call's start time in milliseconds, set as each
							// channel closes and before it joins the list.
							channelTitle.writeTime = date.getTime();
							channelTitles.add(channelTitle);
						}
						if ("newsChannels".equals(parser.getName())) {
							// The list reaches the result only when newsChannels closes; the key
							// is spelled "newChanneltitles".
							map.put("newChanneltitles", channelTitles);
						}
						break;
				}
				eventType = parser.next();
			}
		}
		return map;
	}
}
