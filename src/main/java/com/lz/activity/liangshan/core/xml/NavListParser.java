/*
 * Pull-parses one video XML document into a VideoInfo stored under the video key, copying the text
 * of each known child element into its matching setter. Children are read only after a video start
 * tag has created the object, and unknown tags are skipped. With several video elements, each end
 * tag overwrites the key, so the last one wins.
 */
package com.lz.activity.liangshan.core.xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.util.Xml;

import com.lz.activity.liangshan.core.db.bean.VideoInfo;

/**
 * 视频详细：&lt;video&gt;&lt;id/&gt;&lt;title/&gt;&lt;thumbnail/&gt;&lt;path/&gt;&lt;content/&gt;&lt;createTime/&gt;&lt;original/&gt;&lt;/video&gt;，
 * 结果键 video（VideoInfo）。
 */
public class NavListParser {

	/**
	 * Created eagerly and shared; parse keeps all its state in locals, so calls do not interfere.
	 */
	private static NavListParser instance = new NavListParser();

	private NavListParser() {
	}

	public static NavListParser getInstance() {
		return instance;
	}

	/**
	 * 空输入返回空的 Map；没有 video 节点时也没有 video 键。
	 */
	public Map parse(InputStream in) throws IOException, XmlPullParserException {
		Map result = new HashMap();
		if (in == null) {
			return result;
		}
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "utf-8");
		// Stays null until a video start tag, which keeps same-named tags outside a video from
		// being read.
		VideoInfo video = null;
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG) {
				String tagName = parser.getName();
				if ("video".equals(tagName)) {
					video = new VideoInfo();
				} else if (video != null && "id".equals(tagName)) {
					// nextText returns the element's text and leaves the parser on its end tag, so
					// next() continues with the following sibling.
					video.setId(parser.nextText());
				} else if (video != null && "title".equals(tagName)) {
					video.setTitle(parser.nextText());
				} else if (video != null && "thumbnail".equals(tagName)) {
					video.setThumbnail(parser.nextText());
				} else if (video != null && "path".equals(tagName)) {
					video.setPath(parser.nextText());
				} else if (video != null && "content".equals(tagName)) {
					video.setContent(parser.nextText());
				} else if (video != null && "createTime".equals(tagName)) {
					video.setCreateTime(parser.nextText());
				} else if (video != null && "original".equals(tagName)) {
					video.setOriginal(parser.nextText());
				}
			} else if (event == XmlPullParser.END_TAG && "video".equals(parser.getName())) {
				// Stores the object as it is at this end tag; children that come after it are
				// still set on the same instance.
				result.put("video", video);
			}
			event = parser.next();
		}
		return result;
	}
}
