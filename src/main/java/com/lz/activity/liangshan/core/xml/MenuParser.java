/*
 * Pull-parses a menus XML stream into a map whose menus key holds one Map per menu element,
 * holding that element's id and name text. A menu map exists only between a menu start tag and its
 * end tag, so id or name tags outside a menu are skipped. Null input returns an empty map without
 * a menus key.
 */
package com.lz.activity.liangshan.core.xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.util.Xml;

/**
 * 菜单：&lt;menus&gt;&lt;menu&gt;&lt;id/&gt;&lt;name/&gt;&lt;/menu&gt;…&lt;/menus&gt;，
 * 结果键 menus（List，每项是含 id、name 的 Map）。
 */
public class MenuParser {

	/**
	 * Created eagerly; the parser keeps no per-call state in fields, so one shared instance serves
	 * every caller.
	 */
	private static MenuParser instance = new MenuParser();

	private MenuParser() {
	}

	public static MenuParser getInstance() {
		return instance;
	}

	public Map parse(InputStream in) throws IOException, XmlPullParserException {
		Map result = new HashMap();
		if (in == null) {
			return result;
		}
		List menus = new ArrayList();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "utf-8");
		Map menu = null;
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG) {
				String tagName = parser.getName();
				if ("menu".equals(tagName)) {
					menu = new HashMap();
				} else if (menu != null && ("id".equals(tagName) || "name".equals(tagName))) {
					// nextText leaves the parser on the child's end tag, so the loop's next()
					// resumes after it.
					menu.put(tagName, parser.nextText());
				}
			} else if (event == XmlPullParser.END_TAG && "menu".equals(parser.getName())) {
				// Closed menus are appended in document order; resetting menu makes later stray id
				// or name tags be skipped.
				menus.add(menu);
				menu = null;
			}
			event = parser.next();
		}
		result.put("menus", menus);
		return result;
	}
}
