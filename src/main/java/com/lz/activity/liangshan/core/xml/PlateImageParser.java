/*
 * Pull-parses a product XML document into a Paper stored under the product key, filling id, name,
 * logoPath and imgPath from the matching child elements inside a product element. Null input
 * returns an empty map, and a later product end tag overwrites an earlier one.
 */
package com.lz.activity.liangshan.core.xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.util.Xml;

import com.lz.activity.liangshan.core.db.bean.Paper;

/**
 * 版面图片：&lt;product&gt;&lt;id/&gt;&lt;name/&gt;&lt;logoPath/&gt;&lt;imgPath/&gt;&lt;/product&gt;，结果键 product（Paper）。
 */
public class PlateImageParser {

	private static PlateImageParser instance = new PlateImageParser();

	private PlateImageParser() {
	}

	public static PlateImageParser getInstance() {
		return instance;
	}

	/**
	 * 空输入返回空的 Map；没有 product 节点时也没有 product 键。
	 */
	public Map parse(InputStream in) throws IOException, XmlPullParserException {
		Map result = new HashMap();
		if (in == null) {
			return result;
		}
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "utf-8");
		// Stays null until a product start tag, so child tags outside a product are ignored.
		Paper paper = null;
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG) {
				String tagName = parser.getName();
				if ("product".equals(tagName)) {
					paper = new Paper();
				} else if (paper != null && "id".equals(tagName)) {
					// Empty text is skipped, so parseInt never sees ""; " 12 " is trimmed to 12,
					// but whitespace-only text such as " " trims to "" and parseInt throws
					// NumberFormatException.
					String id = parser.nextText();
					if (id.length() > 0) {
						paper.setId(Integer.parseInt(id.trim()));
					}
				} else if (paper != null && "name".equals(tagName)) {
					paper.setName(parser.nextText());
				} else if (paper != null && "logoPath".equals(tagName)) {
					paper.setLogoPath(parser.nextText());
				} else if (paper != null && "imgPath".equals(tagName)) {
					paper.setImgPath(parser.nextText());
				}
			} else if (event == XmlPullParser.END_TAG && "product".equals(parser.getName())) {
				// Put on each product end tag, so only the last product survives.
				result.put("product", paper);
			}
			event = parser.next();
		}
		return result;
	}
}
