/*
 * Builds a single JournalItem, with its list of JournalPicture objects, from a UTF-8 XML stream
 * and returns it under "journalitem". The parent marker records whether the parser is inside a
 * picture, so the shared content tag goes to the right object. A picture start switches the marker
 * to picture, and a picture or pictures end switches it back to journal. The pictures end tag
 * attaches the collected list to the item. A null stream yields an empty map.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Log;
import android.util.Xml;

import com.lz.activity.liangshan.core.db.bean.JournalItem;
import com.lz.activity.liangshan.core.db.bean.JournalPicture;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 期刊
 * 
 */
public class JournalParser {

	private static JournalParser instance = new JournalParser();

	private JournalParser() {
	}

	public static JournalParser getInstance() {
		return instance;
	}

	public Map parse(InputStream is) throws IOException, XmlPullParserException {
		Map result = new HashMap();
		if (null != is) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			int parserStatus = parser.getEventType();
			JournalItem item = null;
			List pictures = null;
			// Starts as journal, so content read before any picture belongs to the item.
			String parent = "journal";
			JournalPicture picture = null;
			while (parserStatus != XmlPullParser.END_DOCUMENT) {
				switch (parserStatus) {
				case XmlPullParser.START_TAG:
					if ("journal".equals(parser.getName())) {
						// A second journal element replaces the item, so only the last one is
						// returned.
						item = new JournalItem();
						parent = "journal";
					} else if ("id".equals(parser.getName())) {
						item.setId(parser.nextText());
					} else if ("title".equals(parser.getName())) {
						item.setTitle(parser.nextText());
					} else if ("createTime".equals(parser.getName())) {
						item.setCreateTime(parser.nextText());
					}else if ("content".equals(parser.getName())) {
						if (parent.equals("journal")) {
							item.setContent(parser.nextText());
						} else {
							picture.setContent(parser.nextText());
						}
					} else if ("pictures".equals(parser.getName())) {
						pictures = new ArrayList();
					} else if ("picture".equals(parser.getName())) {
						// Each picture is built with the current item; requireNonNull throws
						// NullPointerException if no journal start tag came before it.
						picture = new JournalPicture(Objects.requireNonNull(item));
						parent = "picture";
					} else if ("thumbnail".equals(parser.getName())) {
						// thumbnail and path are read into the current picture, so they need an
						// earlier picture start tag.
						picture.setThumbnail(parser.nextText());
					}else if ("path".equals(parser.getName())) {
						// Unlike the thumbnail, the path text has the five XML entity forms
						// replaced, with the ampersand form handled first.
						picture.setPath(parser.nextText().replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'"));
					} 
					break;
				case XmlPullParser.END_TAG:
					if ("pictures".equals(parser.getName())) {
						// pictures must open before any picture end, since that end tag adds to
						// the list created here.
						item.setPlist(pictures);
						parent = "journal";
					} else if ("picture".equals(parser.getName())) {
						pictures.add(picture);
						parent = "journal";
					} 
					break;
				}
				parserStatus = parser.next();
			}
			if (null != is) {
				is.close();
			}
			// Logs the item at debug level through its string form.
			Log.d("debug", "item = " + item);
			result.put("journalitem", item);
		}
		return result;
	}

}
