/*
 * Parses a store detail response into a map holding one "storeItem" and a list of "adsItems". Tags
 * inside bussiness_item fill the StoreItem, and each ads_item fills a new AdvertisementItem. Two
 * flags keep the shared tag names, name and summary, apart, and after the first ads_item opens the
 * store flag is not set again. The map is created at bussiness_item, so a document without it
 * returns null. Both keys are added only when items closes.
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

/*** 广告 */
public class StoreAdsParser {
	/**
	 * Shared instance; all parsing state lives in locals of parse.
	 */
	public static StoreAdsParser instance = new StoreAdsParser();

	public static StoreAdsParser getInstance() {
		return instance;
	}

	public Map parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "utf-8");
		int event = parser.getEventType();
		List<AdvertisementItem> adsItems = null;
		Map<String, Object> map = null;
		StoreItem storeItem = null;
		AdvertisementItem ad = null;

		boolean isBussinessItem = false;
		boolean isAdsItem = false;

		while (event != XmlPullParser.END_DOCUMENT) {
			String tagName = parser.getName();

			switch (event) {
			case XmlPullParser.START_TAG:
				if ("bussiness_item".equals(tagName)) {
					map = new HashMap();
					storeItem = new StoreItem();
					isBussinessItem = true;
					isAdsItem = false;
				}
				if ("items".equals(tagName)) {
					// A later items element starts a fresh list, dropping ads collected under an
					// earlier one.
					adsItems = new ArrayList<AdvertisementItem>();
				}
				if ("ads_item".equals(tagName)) {
					ad = new AdvertisementItem();
					isBussinessItem = false;
					isAdsItem = true;
				}
				//店铺信息 解析标签
				if (isBussinessItem) {
					if ("name".equals(tagName)) {
						storeItem.name = parser.nextText();
					} else if ("big_pic".equals(tagName)) {
						storeItem.bigPic = parser.nextText();
					} else if ("address".equals(tagName)) {
						storeItem.address = parser.nextText();
					} else if ("areaname".equals(tagName)) {
						storeItem.areaName = parser.nextText();
					} else if ("business_circle_name".equals(tagName)) {
						storeItem.businessCircleName = parser.nextText();
					} else if ("summary".equals(tagName)) {
						storeItem.summary = parser.nextText();
					} else if ("isverify".equals(tagName)) {
						storeItem.isVerify = parser.nextText();

					} else if ("phone".equals(tagName)) {
						storeItem.phone = parser.nextText();
					}

				}
				//店铺广告 解析标签
				if (isAdsItem) {
					if ("id".equals(tagName)) {
						// A non-numeric id makes Integer.valueOf throw NumberFormatException out
						// of parse.
						ad.id = Integer.valueOf(parser.nextText());
					} else if ("name".equals(tagName)) {
						ad.name = parser.nextText();
					} else if ("small_pic".equals(tagName)) {
						ad.smallPic = parser.nextText();
					} else if ("summary".equals(tagName)) {
						ad.summary = parser.nextText();
					} else if ("publishdate".equals(tagName)) {
						ad.publishDate = parser.nextText();
					}
				}
				break;
			case XmlPullParser.END_TAG:
				if ("ads_item".equals(tagName)) {
					// Appends the ad whose child tags were read since this ads_item opened.
					adsItems.add(ad);
				}
				
				if ("items".equals(tagName)) {
					// The store item stored here is the one built from the bussiness_item element,
					// however far back in the document it closed.
					map.put("adsItems", adsItems);
					map.put("storeItem", storeItem);
				}
				break;
			}
			event = parser.next();
		}
		return map;
	}
}
