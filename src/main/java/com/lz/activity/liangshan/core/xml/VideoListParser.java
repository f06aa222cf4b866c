/*
 * Turns a UTF-8 XML video listing into a list of VideoItem objects returned under "videos". The
 * videos start tag creates the list, and each video start tag begins an item that the id, title,
 * createTime and thumbnail tags fill. The video end tag appends the item. The stream is closed
 * once the document ends, and a null stream yields an empty map.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import com.lz.activity.liangshan.core.db.bean.VideoItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 视频列表
 * 
 */
public class VideoListParser {

	private static VideoListParser instance = new VideoListParser();

	private VideoListParser() {
	}

	public static VideoListParser getInstance() {
		return instance;
	}

	public Map parse(InputStream is) throws IOException, XmlPullParserException {
		Map result = new HashMap();
		if (null != is) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			int parserStatus = parser.getEventType();
			List<VideoItem> videos = null;
			VideoItem video = null;
			while (parserStatus != XmlPullParser.END_DOCUMENT) {
				switch (parserStatus) {
				case XmlPullParser.START_TAG:
					// video elements must sit inside videos, or the list is still null when a
					// video end tag appends to it.
					if ("videos".equals(parser.getName())) {
						videos = new ArrayList();
					} else if ("video".equals(parser.getName())) {
						video = new VideoItem();
					} else if ("id".equals(parser.getName())) {
						video.setId(parser.nextText());
					} else if ("title".equals(parser.getName())) {
						video.setTitle(parser.nextText());
					} else if ("createTime".equals(parser.getName())) {
						video.setCreateTime(parser.nextText());
					} else if ("thumbnail".equals(parser.getName())) {
						// Replaces the five XML entity forms left in the thumbnail text, with the
						// ampersand form first; for example "x&lt;y" becomes "x<y".
						video.setThumbnail(parser.nextText().replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'"));
					} 
					break;
				case XmlPullParser.END_TAG:
					if ("video".equals(parser.getName())) {
						videos.add(video);
					}
					break;
				}
				parserStatus = parser.next();
			}
			// close runs only after a complete parse; if parsing throws, the stream stays open for
			// the caller.
			if (null != is) {
				is.close();
			}
			// The key is stored even with no videos element, and then it holds null.
			result.put("videos", videos);
		}
		return result;
	}

}
