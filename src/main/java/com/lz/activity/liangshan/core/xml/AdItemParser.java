/*
 * Reads one advertisement from a UTF-8 XML stream into an AdvertisementItem and returns it in a
 * map under "adsItem". A single pull-parser loop walks the events. An ads_item start tag creates
 * the map and the item, the field tags fill the item, and the ads_item end tag stores it.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import com.lz.activity.liangshan.app.service.AdvertisementItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdItemParser {
	
	
	/**
	 * Shared instance; parse keeps all its state in locals, so one instance can serve any caller.
	 */
	public static AdItemParser instance = new AdItemParser();

	public static AdItemParser getInstance(){
		return instance;
	}

	public Map parse(InputStream is) throws IOException, XmlPullParserException{
		Map<String,AdvertisementItem> map = null;
		XmlPullParser parser = Xml.newPullParser();
		
		parser.setInput(is, "utf-8");
		
		int parseStatus = parser.getEventType();
		AdvertisementItem item = null;
		
		// Set at the first ads_item and never cleared, so matching field tags anywhere after it
		// are read into the current item.
		boolean isItem = false;
		while(parseStatus != XmlPullParser.END_DOCUMENT){
			String tag = parser.getName();
			switch (parseStatus) {
			case XmlPullParser.START_TAG:
				if("ads_item".equals(tag)){
					// Each ads_item start makes a fresh map, so with several items only the last
					// one survives; with no ads_item the method returns null.
					map = new HashMap<String, AdvertisementItem>();
					item = new AdvertisementItem();
					isItem = true;
				}
				
				if(isItem){
					if("id".equals(tag)){
						// Integer.valueOf throws NumberFormatException if the id text is not a
						// decimal integer.
						item.id = Integer.valueOf(parser.nextText());
					}else if("name".equals(tag)){
						item.name = parser.nextText();
					}else if("big_pic".equals(tag)){
						item.bigPic = parser.nextText();
					}else if("summary".equals(tag)){
						item.summary = parser.nextText();
					}else if("phone".equals(tag)){
						item.phone = parser.nextText();
					}else if("storeid".equals(tag)){
						item.storeId = parser.nextText();
					}
				}
				break;
			case XmlPullParser.END_TAG:
				if("ads_item".equals(tag)){
					map.put("adsItem", item);
				}
				break;
			default:
				break;
			}
			parseStatus = parser.next();
		}
		return map;
		
	}
	
}
