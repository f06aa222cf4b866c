/*
 * Reads a list of advertisement summaries from a UTF-8 XML stream and returns them in a map under
 * "adsItems". An items start tag creates the map and the list, and each ads_item start begins a
 * new AdvertisementItem that later child tags fill. The ads_item end tag appends the item, and the
 * items end tag stores the list. Without an items element the method returns null.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import com.lz.activity.liangshan.app.service.AdvertisementItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdItemsParser {

	/**
	 * Shared instance; parse keeps all its state in locals, so one instance can serve any caller.
	 */
	public static AdItemsParser instance = new AdItemsParser();
	
	public static AdItemsParser getInstance(){
		return instance;
	}
	
	public Map parse(InputStream is) throws IOException, XmlPullParserException{
		Map<String,List<AdvertisementItem>> eventMap = null;
		
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "utf-8");
		
		int parseStatus = parser.getEventType();
		List<AdvertisementItem> eventList = null;
		
		AdvertisementItem item = null;
		boolean isItem = false;
		while(parseStatus != XmlPullParser.END_DOCUMENT){
			// getName is null for text and other non-tag events, and the constant-first equals
			// calls below treat that as no match.
			String tag = parser.getName();
			switch (parseStatus) {
			case XmlPullParser.START_TAG:
				if("items".equals(tag)){
					eventMap = new HashMap<String, List<AdvertisementItem>>();
					eventList = new ArrayList<AdvertisementItem>();
				}
				
				// ads_item must sit inside items, because its end tag appends to the list created
				// there.
				if("ads_item".equals(tag)){
					item = new AdvertisementItem();
					isItem = true;
				}
				
				// isItem is never reset, so after the first ads_item any matching field tag writes
				// into the most recent item.
				if(isItem){
					if("id".equals(tag)){
						// Non-numeric id text makes Integer.valueOf throw NumberFormatException.
						item.id = Integer.valueOf(parser.nextText());
					}else if("name".equals(tag)){
						item.name = parser.nextText();
					}else if("small_pic".equals(tag)){
						item.smallPic = parser.nextText();
					}else if("summary".equals(tag)){
						item.summary = parser.nextText();
					}else if("publishdate".equals(tag)){
						item.publishDate = parser.nextText();
					}
				}
				break;
			case XmlPullParser.END_TAG:
				if("ads_item".equals(tag)){
					eventList.add(item);
				}

				if("items".equals(tag)){
					eventMap.put("adsItems", eventList);
				}
				break;
			default:
				break;
			}
			parseStatus = parser.next();
		}
		return eventMap;
	}
	
}
