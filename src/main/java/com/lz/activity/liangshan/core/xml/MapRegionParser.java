/*
 * Parses a hot-region configuration XML into a map keyed by each region's region_id text. Each
 * value is a per-region map holding "mapRegion" (its scalar fields as strings), "mapShadeContent"
 * (the shade content fields) and "listAssociateContent" (AssociateContent objects). The current
 * region, shade content and associate list live in locals that are replaced on their start tag and
 * attached to the region map on the matching end tag. The result map is created at START_DOCUMENT,
 * so a document with no regions yields an empty map.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import com.lz.activity.liangshan.core.db.bean.AssociateContent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 热区配置解析器
 * 
 */
public class MapRegionParser {
	/**
	 * Shared instance; parse holds its working state in locals, so nothing carries over between
	 * calls.
	 */
	private static MapRegionParser instance = new MapRegionParser();

	private MapRegionParser() {
	}

	public static MapRegionParser getInstance() {
		return instance;
	}

	public Map parse(InputStream input) throws IOException,
			XmlPullParserException {
		Map rs = null;
		Map region = null;
		Map shadeContent = null;
		AssociateContent listRegion = null;
		Map map = null;
		List listAssociateContent = null;

		XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
		parser.setInput(input, "UTF-8"); // 设置输入流 并指明编码方式

		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				// START_DOCUMENT is the first event of a freshly set input, so the result is
				// always non-null once parsing starts.
				rs = new HashMap(); // 初始化结果Map
				break;
			case XmlPullParser.START_TAG:
				if ("region".equals(parser.getName())) {
					// Each region gets a fresh container map and a fresh field map; the region_*
					// fields below are written into map, so they are read for the most recently
					// opened region.
					region = new HashMap();
					map = new HashMap();
				}

				else if ("region_id".equals(parser.getName())) {
					map.put("region_id", parser.nextText());
				}

				else if ("region_height".equals(parser.getName())) {
					map.put("region_height", parser.nextText());
				}

				else if ("region_width".equals(parser.getName())) {
					map.put("region_width", parser.nextText());
				}

				else if ("region_startX".equals(parser.getName())) {
					map.put("region_startX", parser.nextText());
				}

				else if ("region_startY".equals(parser.getName())) {
					map.put("region_startY", parser.nextText());
				}

				else if ("region_title".equals(parser.getName())) {
					map.put("region_title", parser.nextText());
				}

				else if ("associateType".equals(parser.getName())) {
					map.put("associateType", parser.nextText());
				}
				
				else if ("region_startDate".equals(parser.getName())) {
					map.put("region_startDate", parser.nextText());
				}
				
				else if ("region_endDate".equals(parser.getName())) {
					map.put("region_endDate", parser.nextText());
				}

				// This chain is separate from the field chain above; a tag consumed there leaves
				// the parser on its own end tag, so its name cannot match here too.
				if ("shadeContent".equals(parser.getName())) {
					shadeContent = new HashMap();
				} else if (shadeContent != null) {
					if ("shadeContent_id".equals(parser.getName()))
						shadeContent.put("shadeContent_id", parser.nextText());
					else if ("shadeContent_isupload".equals(parser.getName()))
						shadeContent.put("shadeContent_isupload", parser
								.nextText());
					else if ("shadeContent_content".equals(parser.getName()))
						shadeContent.put("shadeContent_content", parser
								.nextText());
					else if ("shadeContent_type".equals(parser.getName()))
						shadeContent.put("shadeContent_type", parser.nextText());
				}

				if ("associateContents".equals(parser.getName())) {
					// A new list for each associateContents element; each associateContent start
					// replaces listRegion, which then receives the id, name and path children.
					listAssociateContent = new ArrayList();
				}
				if (listAssociateContent != null) {
					if ("associateContent".equals(parser.getName())) {
						listRegion = new AssociateContent();
					}
					if (listRegion != null) {
						if ("associateContent_id".equals(parser.getName()))
							listRegion.setId(parser.nextText());
						else if ("associateContent_name"
								.equals(parser.getName()))
							listRegion.setName(parser.nextText());
						else if ("associateContent_path"
								.equals(parser.getName()))
							listRegion.setPath(parser.nextText());
					}
				}
				break;
			case XmlPullParser.END_TAG:
				// End tags attach finished pieces to the current region: each associateContent to
				// the list, the list and shade content to the region map, and the region to the
				// result.
				if ("associateContent".equals(parser.getName())) {
					((List) listAssociateContent).add(listRegion);
				} else if ("associateContents".equals(parser.getName())) {
					((Map) region).put("listAssociateContent",
							listAssociateContent);
				} else if ("region".equals(parser.getName())) {
					((Map) region).put("mapRegion", map);
					((Map) rs).put(map.get("region_id"), region);
				} else if ("shadeContent".equals(parser.getName())) {
					((Map) region).put("mapShadeContent", shadeContent);
				}
				// When region closes it is keyed by its region_id text, e.g. id "3" makes
				// rs.get("3") the region map; a repeated id replaces the earlier region, and a
				// region without an id is stored under the null key.
				break;
			}
			eventType = parser.next(); // 进入下一个元素并触发相应事件
		}

		return rs;
	}
}
