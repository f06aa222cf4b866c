/*
 * Parses a store list and builds two parallel lists. For each bussiness_item it makes a StoreItem
 * and an AdvertisementItem that mirrors the store's id, name and small_pic, with the address
 * copied into the ad's publishDate. Both objects are appended together at the bussiness_item end,
 * so index i in each list describes the same store. The map is created at items, so a document
 * without it returns null, and both lists are put into it when items closes.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import com.lz.activity.liangshan.app.service.AdvertisementItem;
import com.lz.activity.liangshan.app.service.StoreItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/***
 * 解析商家列表
 * 
 */
public class StoreItemsParser {
	public static StoreItemsParser instance = new StoreItemsParser();

	public static StoreItemsParser getInstance() {
		return instance;
	}

	public Map parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "utf-8");
		int event = parser.getEventType();
		List<StoreItem> storeItems = null;
		List<AdvertisementItem> adsItems = null;
		Map<String, Object> map = null;
		StoreItem storeItem = null;
		AdvertisementItem ad = null;

		// Set at the first bussiness_item and never cleared, so id, name, small_pic and address
		// tags found later anywhere in the document go to the current store.
		boolean isItem = false;

		while (event != XmlPullParser.END_DOCUMENT) {
			String tagName = parser.getName();

			switch (event) {
			case XmlPullParser.START_TAG:
				if ("items".equals(tagName)) {
					map = new HashMap();
					storeItems = new ArrayList<StoreItem>();
					adsItems = new ArrayList<AdvertisementItem>();
				}
				if ("bussiness_item".equals(tagName)) {
					storeItem = new StoreItem();
					ad = new AdvertisementItem();
					isItem = true;
				}
				if (isItem) {
					if ("id".equals(tagName)) {
						storeItem.id = Integer.valueOf(parser.nextText());
						ad.id = storeItem.id;
					} else if ("name".equals(tagName)) {
						storeItem.name = parser.nextText();
						ad.name = storeItem.name;
					} else if ("small_pic".equals(tagName)) {
						storeItem.smallPic = parser.nextText();
						ad.smallPic = storeItem.smallPic;
					} else if ("address".equals(tagName)) {
						storeItem.address = parser.nextText();
						// The ad's publishDate field carries the store address, not a date.
						ad.publishDate=storeItem.address;
					}
				}
				break;
			case XmlPullParser.END_TAG:
				if ("bussiness_item".equals(tagName)) {
					// Adding both objects in the same step keeps the two lists the same length and
					// aligned.
					storeItems.add(storeItem);
					adsItems.add(ad);
				}
				if ("items".equals(tagName)) {
					map.put("storeItems", storeItems);
					map.put("storeItems->ads", adsItems);
				}
				break;
			}
			event = parser.next();
		}
		return map;
	}
}
