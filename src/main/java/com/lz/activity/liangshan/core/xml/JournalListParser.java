/*
 * Turns a UTF-8 XML journal listing into a list of JournalBean objects returned under "journals".
 * The journals start tag creates the list, and each journal start tag begins a bean that the id,
 * title, createTime and thumbnail tags fill. The journal end tag appends the bean. A null stream
 * yields an empty map.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import com.lz.activity.liangshan.core.db.bean.JournalBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 期刊列表
 * 
 */
public class JournalListParser {

	private static JournalListParser instance = new JournalListParser();

	private JournalListParser() {
	}

	public static JournalListParser getInstance() {
		return instance;
	}

	public Map parse(InputStream is) throws IOException, XmlPullParserException {
		Map result = new HashMap();
		if (null != is) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			int parserStatus = parser.getEventType();
			List<JournalBean> journals = null;
			JournalBean journal = null;
			while (parserStatus != XmlPullParser.END_DOCUMENT) {
				switch (parserStatus) {
				case XmlPullParser.START_TAG:
					// journal elements must sit inside journals, or the list is still null when an
					// end tag appends to it.
					if ("journals".equals(parser.getName())) {
						journals = new ArrayList();
					} else if ("journal".equals(parser.getName())) {
						journal = new JournalBean();
					} else if ("id".equals(parser.getName())) {
						journal.setId(parser.nextText());
					} else if ("title".equals(parser.getName())) {
						journal.setTitle(parser.nextText());
					} else if ("createTime".equals(parser.getName())) {
						journal.setCreateTime(parser.nextText());
					} else if ("thumbnail".equals(parser.getName())) {
						// Replaces the five XML entity forms left in the thumbnail text, with the
						// ampersand form handled first; for example "a&amp;b" becomes "a&b".
						journal.setThumbnail(parser.nextText().replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'"));
					} 
					break;
				case XmlPullParser.END_TAG:
					if ("journal".equals(parser.getName())) {
						journals.add(journal);
					}
					break;
				}
				parserStatus = parser.next();
			}
			// close is reached only after END_DOCUMENT, so if parsing throws, the stream stays
			// open for the caller.
			if (null != is) {
				is.close();
			}
			// The key is stored even when no journals element appeared, and then it holds null.
			result.put("journals", journals);
		}
		return result;
	}

}
