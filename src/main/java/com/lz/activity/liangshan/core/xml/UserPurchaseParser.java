/*
 * Reads a user's purchase and pricing reply from a UTF-8 XML stream into a flat map of strings
 * plus a nested readResult map. The scalar tags (userId, the price tags, result, message and the
 * others) each set one local, and the last occurrence wins. Each productId element opens a new
 * list that the following volumeId tags fill, and its end tag files that list under the product's
 * id attribute. After the stream is closed, every key is put, with null for any tag that never
 * appeared.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UserPurchaseParser {

	/**
	 * Shared instance; parse keeps all its state in locals, so one instance can serve any caller.
	 */
	private static UserPurchaseParser instance = new UserPurchaseParser();

	private UserPurchaseParser() {
	}

	public static UserPurchaseParser getInstance() {
		return instance;
	}

	public Map parse(InputStream is) throws IOException, XmlPullParserException {
		Map result = new HashMap();
		if (null != is) {
			// Maps each product id to the list of volume id strings read inside that product
			// element.
			Map readResult = new HashMap();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			int parserStatus = parser.getEventType();
			String productId = null;
			List volumeIds = null;
			String message = null;
			String resultStr = null;
			String volumePrice = null;
			String yearPrice = null;
			String semiyearlyPrice = null;
			String quarterPrice = null;
			String monthPrice = null;
			String userId = null;
			String isLevel = null;
			while (parserStatus != XmlPullParser.END_DOCUMENT) {
				switch (parserStatus) {
				case XmlPullParser.START_TAG:
					if ("isLevel".equals(parser.getName())) {
						isLevel = parser.nextText();
					} else if ("userId".equals(parser.getName())) {
						userId = parser.nextText();
					}else if ("monthPrice".equals(parser.getName())) {
						monthPrice = parser.nextText();
					}else if ("quarterPrice".equals(parser.getName())) {
						quarterPrice = parser.nextText();
					}else if ("semiyearlyPrice".equals(parser.getName())) {
						semiyearlyPrice = parser.nextText();
					}else if ("yearPrice".equals(parser.getName())) {
						yearPrice = parser.nextText();
					}else if ("volumePrice".equals(parser.getName())) {
						volumePrice = parser.nextText();
					}else if ("result".equals(parser.getName())) {
						resultStr = parser.nextText();
					}else if ("message".equals(parser.getName())) {
						message = parser.nextText();
					}else if ("productId".equals(parser.getName())) {
						// The product id comes from the element's id attribute, not from its text,
						// and each productId start begins a fresh volume list.
						productId = parser.getAttributeValue("", "id");
						volumeIds = new ArrayList();
					}else if ("volumeId".equals(parser.getName())) {
						// volumeId must follow a productId start tag, since volumeIds is null
						// until then.
						volumeIds.add(parser.nextText());
					}

					break;
				case XmlPullParser.END_TAG:
					if ("productId".equals(parser.getName())) {
						// A repeated product id replaces the earlier list with the later one.
						readResult.put(productId, volumeIds);
					}else if ("volumeId".equals(parser.getName())) {
					}
					break;
				}
				parserStatus = parser.next();
			}
			if (null != is) {
				is.close();
			}
			// Prices and flags stay as raw strings, and any parsing of them is left to the caller.
			result.put("isLevel", isLevel);
			result.put("userId", userId);
			result.put("monthPrice", monthPrice);
			result.put("quarterPrice", quarterPrice);
			result.put("semiyearlyPrice", semiyearlyPrice);
			result.put("yearPrice", yearPrice);
			result.put("volumePrice", volumePrice);
			result.put("result", resultStr);
			result.put("message", message);
			result.put("readResult", readResult);
		}
		return result;
	}

}
