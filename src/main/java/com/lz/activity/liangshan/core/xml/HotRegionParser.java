/*
 * Turns a hot-region XML document into one Map with up to three entries: mapRegion, a map of
 * region field texts; mapShadeContent, a map of shadeContent field texts; and
 * listAssociateContent, a list of AssociateContent items. One pull loop walks the events. A start
 * tag creates or fills the holder for its section, and the matching end tag stores that holder in
 * the result. Every value is kept as the element text, unconverted, and a section whose end tag
 * never comes is missing from the result.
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

public class HotRegionParser {
	/**
	 * Created when the class loads, while parseRegions keeps all its state in locals, so callers
	 * sharing this object share nothing between calls.
	 */
	private static HotRegionParser instance = new HotRegionParser();

	
	/**
	 * 单例实现
	 */
	private HotRegionParser(){
		
	}
	
	public static HotRegionParser getInstance(){
		return instance;
	}
	
	/**
	 * The result map is created on START_DOCUMENT, which is always the first event. After that
	 * each completed section is stored under its own key.
	 */
	public Map parseRegions(InputStream is)throws IOException, XmlPullParserException{
		
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "UTF-8");
		
		int type = parser.getEventType();
		
		// These holders live across loop passes and point at the section being read, and each is
		// replaced when its opening tag appears again.
		Map mapRegion = null;
		Map mapShadeContent = null;
		List listAssociateContent = null;
	
		AssociateContent associateContent = null;
		
		Map result = null;
		
		while(type != XmlPullParser.END_DOCUMENT){
			
			switch (type) {
			case XmlPullParser.START_DOCUMENT:
				result = new HashMap();;
				break;
			case XmlPullParser.START_TAG:
				//解析region
				if("region".equals(parser.getName())){
					// Each region tag gets a fresh map, so the fields of one region never leak
					// into the next.
					mapRegion = new HashMap();
				}else if("region_id".equals(parser.getName())){
					// Region fields are stored only after a region tag has opened. An earlier
					// field throws NullPointerException.
					mapRegion.put("region_id", parser.nextText());
				}else if("region_height".equals(parser.getName())){
					// nextText reads the element's text and leaves the parser on its end tag,
					// which the next() at the end of the loop steps past.
					mapRegion.put("region_height", parser.nextText());
				}else if("region_width".equals(parser.getName())){
					mapRegion.put("region_width", parser.nextText());
				}else if("region_startX".equals(parser.getName())){
					mapRegion.put("region_startX", parser.nextText());
				}else if("region_startY".equals(parser.getName())){
					mapRegion.put("region_startY", parser.nextText());
				}else if("region_title".equals(parser.getName())){
					mapRegion.put("region_title", parser.nextText());
				}else if("associateType".equals(parser.getName())){
					mapRegion.put("associateType", parser.nextText());
				}else if("region_startDate".equals(parser.getName())){
					mapRegion.put("region_startDate", parser.nextText());
				}else if("region_endDate".equals(parser.getName())){
					mapRegion.put("region_endDate", parser.nextText());
				}
				//解析shadeContent
				if("shadeContent".equals(parser.getName())){
					mapShadeContent = new HashMap();
				}else if(mapShadeContent != null){
					if("shadeContent_id".equals(parser.getName())){
						mapShadeContent.put("shadeContent_id", parser.nextText());
					}else if("shadeContent_isupload".equals(parser.getName())){
						mapShadeContent.put("shadeContent_isupload", parser.nextText());
					}else if("shadeContent_content".equals(parser.getName())){
						mapShadeContent.put("shadeContent_content", parser.nextText());
					}else if("shadeContent_type".equals(parser.getName())){
						mapShadeContent.put("shadeContent_type", parser.nextText());
					}
				}
				//解析associateContents
				if("associateContents".equals(parser.getName())){
					// A second associateContents wrapper starts a new, empty list.
					listAssociateContent = new ArrayList();
				}
				if(listAssociateContent != null){
					// Content fields are filled only when both the list and the current item
					// exist. An associate tag met before associateContents is skipped.
					if("associateContent".equals(parser.getName())){
						associateContent = new AssociateContent();
					}else if(associateContent != null){
						if("associateContent_id".equals(parser.getName())){
							associateContent.setId(parser.nextText());
						}else if("associateContent_name".equals(parser.getName())){
							associateContent.setName(parser.nextText());
						}else if("associateContent_path".equals(parser.getName())){
							associateContent.setPath(parser.nextText());
						}
					}
				}
				break;
			case XmlPullParser.END_TAG:
				if("associateContent".equals(parser.getName())){
					// Items are added as they close, so the list keeps document order.
					listAssociateContent.add(associateContent);
				}else if("associateContents".equals(parser.getName())){
					result.put("listAssociateContent", listAssociateContent);
				}else if("region".equals(parser.getName())){
					// Each closing region tag replaces the stored map, so only the last region in
					// the document is kept.
					result.put("mapRegion", mapRegion);
				}else if("shadeContent".equals(parser.getName())){
					result.put("mapShadeContent", mapShadeContent);
				}
				break;
			}
			// Text, comments and other events fall through the switch untouched.
			type = parser.next();
		}
		
		return result;
	}
}
