/*
 * Singleton that turns XML input streams into Maps. Most methods hand the stream straight to one
 * of the core XML parsers, and parsePageContent reads a single element itself. The caller owns the
 * stream; none of these methods closes it.
 */
package com.lz.activity.liangshan.app.entry.factory;

import com.lz.activity.liangshan.framework.module.service.PaperXmlParser;
import com.lz.activity.liangshan.core.xml.ArticleListParser;
import com.lz.activity.liangshan.core.xml.ContactParser;
import com.lz.activity.liangshan.core.xml.VolumeListParser;
import com.lz.activity.liangshan.core.xml.MenuParser;
import com.lz.activity.liangshan.core.xml.PlateParser;
import com.lz.activity.liangshan.core.xml.HotRegionParser;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 各种XML 解析器，负责输入流转换为对象
 * 
 * 
 */
public class PlateListParser {

	private PlateListParser() {
	}

	private static PlateListParser instance = new PlateListParser();

	public static PlateListParser getInstance() {
		return instance;
	}

	public Map parseConfig(InputStream input) throws IOException,
			XmlPullParserException {
		// Parsed by PaperXmlParser.parsePapers.
		return PaperXmlParser.getInstance().parsePapers(input);
	}

	public Map parseSettings(InputStream input) throws IOException,
			XmlPullParserException {
		// Parsed by VolumeListParser.
		return VolumeListParser.getInstance().parse(input);
	}

	public Map parseCategories(InputStream input) throws IOException,
			XmlPullParserException {
		// Parsed by PlateParser.parsePlates.
		return PlateParser.getInstance().parsePlates(input);
	}

	public Map parseNews(InputStream input) throws IOException,
			XmlPullParserException {
		// Parsed by HotRegionParser.parseRegions.
		return HotRegionParser.getInstance().parseRegions(input);
	}

	public Map parseTopics(InputStream input) throws IOException,
			XmlPullParserException {
		// Parsed by ContactParser.
		return ContactParser.getInstance().parse(input);
	}

	public Map parseUsers(InputStream input) throws IOException,
			XmlPullParserException {
		// Parsed by ArticleListParser.parseArticles.
		return ArticleListParser.getInstance().parseArticles(input);
	}

	public Map parseMenu(InputStream input) throws IOException,
			XmlPullParserException {
		// Parsed by MenuParser.
		return MenuParser.getInstance().parse(input);
	}

	/**
	 * 报纸文章正文：读取 content 节点的文本，以 "content" 为键放入返回的 Map；无此节点时 Map 为空。
	 */
	public Map parsePageContent(InputStream input) throws IOException,
			XmlPullParserException {
		Map result = new HashMap();
		XmlPullParser parser = Xml.newPullParser();
		// The input is always decoded as UTF-8, whatever the document declares.
		parser.setInput(input, "utf-8");
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG
					&& "content".equals(parser.getName())) {
				// nextText leaves the parser on the matching end tag, so the following next()
				// resumes after the element. If several content elements appear, the last one is
				// kept.
				result.put("content", parser.nextText());
			}
			event = parser.next();
		}
		return result;
	}

}
