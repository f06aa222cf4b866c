/*
 * Reads a flash-article XML feed from a stream and returns a map whose "items" key holds the list
 * of FlashArticleBean objects. Opening an item element creates a bean. Each field child tag fills
 * it from its text, and the item's closing tag appends it to the list created when the items
 * element opened. A null stream gives an empty map with no "items" key. Otherwise the stream is
 * closed once the document end is reached.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import com.lz.activity.liangshan.core.db.bean.FlashArticleBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ResourceParser {
	/**
	 * Created eagerly and shared; parse keeps all its working state in locals, so the instance
	 * itself holds none.
	 */
	private static ResourceParser PARSER = new ResourceParser();

	private ResourceParser() {
	}

	public static ResourceParser getInstance() {
		return PARSER;
	}

	/**
	 * Results come back in a raw Map; if the feed has no items element, "items" is present but
	 * maps to null.
	 */
	public Map parse(InputStream in) throws IOException, XmlPullParserException {
		Map<String, Object> map = new HashMap<String, Object>();
		if (in != null) {
			List<FlashArticleBean> flashArticleList = null;
			FlashArticleBean flashArticle = null;
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {

				case XmlPullParser.START_TAG:
					if ("items".equals(parser.getName())) {
						flashArticleList = new ArrayList<FlashArticleBean>();
					} else if ("item".equals(parser.getName())) {
						flashArticle = new FlashArticleBean();
					}

					// This chain is separate from the one above, so the item tag itself matches
					// none of these branches. nextText reads the element's text and leaves the
					// parser on that element's end tag. The following next() then moves past it,
					// so field end tags never reach the END_TAG case and only an item's end tag
					// does.
					if ("newsFlashId".equals(parser.getName())) {
						flashArticle.setNewsFlashId(parser.nextText());
					} else if ("image".equals(parser.getName())) {
						flashArticle.setImage(parser.nextText());
					} else if ("title".equals(parser.getName())) {
						// Title and abstract are decoded once more after the parser's own
						// decoding, with &amp; replaced first. For example, XML text
						// "&amp;lt;b&amp;gt;" arrives as "&lt;b&gt;" and ends up as "<b>".
						flashArticle.setTitle(parser.nextText().replace("&amp;", "&").replace("&lt;", "<")
								.replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'"));
					} else if ("abstract".equals(parser.getName())) {
						// Same extra entity decoding as the title, in the same order, so
						// "&amp;gt;" in the XML also ends up as ">".
						flashArticle.setAbstractContent(parser.nextText().replace("&amp;", "&").replace("&lt;", "<")
								.replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'"));
					} else if ("isEnd".equals(parser.getName())) {
						flashArticle.setIdEnd(parser.nextText());
					} else if ("date".equals(parser.getName())) {
						flashArticle.setDate(parser.nextText());
					} else if ("source".equals(parser.getName())) {
						flashArticle.setSource(parser.nextText());
					}

					break;
				case XmlPullParser.END_TAG:
					if ("item".equals(parser.getName())) {
						flashArticleList.add(flashArticle);
					}
					break;
				}
				eventType = parser.next();
			}
			if (in != null) {
				in.close();
			}
			// Holds the list from the last items element, or null when none appeared.
			map.put("items", flashArticleList);
		}
		return map;
	}
}
