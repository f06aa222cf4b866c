/*
 * Parses a service listing into a map with "areas" (District objects, each carrying its business
 * circles), "advers" (AdvertisementItem) and "stores" (StoreItem). Four flags record which section
 * is open, because id, name and icon tags appear in several sections and must reach the right
 * object. The map and the top-level lists are created when service opens, so a document without it
 * returns null. Each key is added only when its section closes. The stream is left open for the
 * caller.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import com.lz.activity.liangshan.app.service.AdvertisementItem;
import com.lz.activity.liangshan.app.service.BussinessCicle;
import com.lz.activity.liangshan.app.service.District;
import com.lz.activity.liangshan.app.service.StoreItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ServiceParser {
	/**
	 * Shared instance; parse uses only locals, so repeated calls on it do not interfere.
	 */
	public static ServiceParser instance = new ServiceParser();

	public static ServiceParser getInstance() {
		return instance;
	}

	public Map parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "utf-8");
		int event = parser.getEventType();
		Map<String, Object> map = null;
		List<District> areas = null;
		List<BussinessCicle> bussinessCicles = null;
		List<AdvertisementItem> advs = null;
		List<StoreItem> stores = null;

		District district = null;
		BussinessCicle cicle = null;
		AdvertisementItem adv = null;
		StoreItem storeItem = null;

		boolean isArea = false;
		boolean isBus = false;
		boolean isAdver = false;
		boolean isStore = false;

		while (event != XmlPullParser.END_DOCUMENT) {
			// For text and document events getName returns null, and every comparison below puts
			// the literal first, so those events match nothing.
			String tagName = parser.getName();

			switch (event) {
			case XmlPullParser.START_TAG:
				if ("service".equals(tagName)) {
					map = new HashMap();
					areas = new ArrayList<District>();
					advs = new ArrayList<AdvertisementItem>();
					stores = new ArrayList<StoreItem>();
				}
				if ("area".equals(tagName)) {
					district = new District();
					bussinessCicles = new ArrayList<BussinessCicle>();
					isArea = true;
					isBus = false;
					isAdver = false;
					isStore = false;
				}
				if ("business_circle".equals(tagName)) {
					cicle = new BussinessCicle();
					isArea = false;
					isBus = true;
					isAdver = false;
					isStore = false;
				}
				if ("adver".equals(tagName)) {
					isArea = false;
					isBus = false;
					isAdver = true;
					isStore = false;
				}
				if ("store".equals(tagName)) {
					isArea = false;
					isBus = false;
					isAdver = false;
					isStore = true;
				}
				if (isArea) {
					// The circle list is created once when the area opens, so circles are kept
					// wherever the area's id or name tags appear.
					if ("id".equals(tagName)) {
						// Integer.valueOf throws NumberFormatException on non-numeric text, which
						// propagates out of parse.
						district.id = Integer.valueOf(parser.nextText());
					} else if ("name".equals(tagName)) {
						district.name = parser.nextText();
					}
				}
				if (isBus) {
					if ("id".equals(tagName)) {
						cicle.id = Integer.valueOf(parser.nextText());
					} else if ("name".equals(tagName)) {
						cicle.name = parser.nextText();
					}
				}
				if (isAdver) {
					// Each item start replaces adv, so the id, name and icon tags that follow fill
					// that newest advertisement.
					if ("item".equals(tagName)) {
						adv = new AdvertisementItem();
					}
					if ("id".equals(tagName)) {
						adv.id = Integer.valueOf(parser.nextText());
					} else if ("name".equals(tagName)) {
						adv.name = parser.nextText();
					} else if ("icon".equals(tagName)) {
						adv.smallPic = parser.nextText();
					}
				}

				if (isStore) {
					if ("item".equals(tagName)) {
						storeItem = new StoreItem();
					}
					if ("id".equals(tagName)) {
						storeItem.id = Integer.valueOf(parser.nextText());
					} else if ("name".equals(tagName)) {
						storeItem.name = parser.nextText();
					} else if ("icon".equals(tagName)) {
						storeItem.smallPic = parser.nextText();
					}

				}

				break;
			case XmlPullParser.END_TAG:
				// Closing an area, adver or store section switches the other three flags back on;
				// closing a business circle makes its area the only active section. The next
				// section's opening tag clears them again, so inside adver or store only that
				// section's flag is set.
				if ("area".equals(tagName)) {
					// The circle list gathered while this area was open is attached before the
					// district is stored. For example, with
					// <area><id>1</id><business_circle><id>5</id></business_circle></area>, id 1
					// goes to the district, id 5 to the circle, and the district gets a
					// one-element circle list.
					district.businessCircles = bussinessCicles;
					areas.add(district);
					isBus = true;
					isAdver = true;
					isStore = true;
				}
				if ("business_circle".equals(tagName)) {
					bussinessCicles.add(cicle);
					isArea = true;
					isBus = false;
					isAdver = false;
					isStore = false;
				}
				if ("adver".equals( tagName)) {
					map.put("advers", advs);
					isArea = true;
					isBus =true;
					isStore = true;
				}
				// Only item ends inside adver count here, because within that section isAdver is
				// the only flag set; store items fall to the check below instead.
				if ("item".equals(tagName)&&isAdver) {
					advs.add(adv);
				}
				if ("store".equals(tagName)) {
					map.put("stores", stores);
					isArea=true;
					isBus=true;
					isAdver=true;
				}
				if ("item".equals(tagName)&&isStore) {
					stores.add(storeItem);
				}
				if ("service".equals(tagName)) {
					// Areas are published only at the service end, whereas advers and stores
					// appear in the map as soon as their own sections close.
					map.put("areas", areas);
				}
				break;
			}
			event = parser.next();
		}
		return map;
	}
}
