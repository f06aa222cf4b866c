/*
 * Parses a UTF-8 message feed into a map under "messages", "num" and "products". parse2 hands the
 * stream to parseMessages, which walks pull-parser events and keeps the element being built in
 * local variables: a StatBean for message, a PushUpdatePaper for product and a VolumeBean for
 * volumel. Each is committed to its list at that element's end tag.
 */
package com.renbevel.library.core.xml;

import android.content.Context;
import android.util.Xml;

import com.renbevel.library.core.db.dbbean.PushUpdatePaper;
import com.renbevel.library.core.db.dbbean.StatBean;
import com.renbevel.library.core.db.dbbean.VolumeBean;
import com.renbevel.library.core.location.FileUtil;
import com.renbevel.library.core.location.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MessageParser extends Parser {

	private static MessageParser instance = new MessageParser();
	
	private MessageParser() {
		super();
	}

	public static MessageParser getInstance() {
		return instance;
	}


	@Override
	public Object parse2(InputStream content, Context context, ArrayList callBackList)
			throws IOException, XmlPullParserException {
		return parseMessages(content, context, callBackList);
	}

	/**
	 * "messages" is always put, even when empty; "num" appears only if a num element exists, and
	 * "products" only once a products end tag is reached. The stream is closed after a complete
	 * parse; an exception leaves closing to the caller.
	 */
	public Map parseMessages(InputStream content, final Context context,
			final ArrayList callBackList) throws IOException,
			XmlPullParserException {
		Map map = null;
		PushUpdatePaper p = null;
		VolumeBean v = null;
		StatBean m = null;
		List<PushUpdatePaper> products = null;
		List<VolumeBean> volumes = null;
		XmlPullParser xmlPullParser = Xml.newPullParser();
		xmlPullParser.setInput(content, "utf-8");

		int eventType = xmlPullParser.getEventType();
		List messages = new ArrayList();
		while (eventType != XmlPullParser.END_DOCUMENT) {

			switch (eventType) {
			// A fresh pull parser starts at START_DOCUMENT, so map and products exist before any
			// tag is handled.
			case XmlPullParser.START_DOCUMENT:
				map = new HashMap();
				products = new ArrayList<PushUpdatePaper>();
				break;
			case XmlPullParser.START_TAG:
				if ("message".equals(xmlPullParser.getName())) {
					// All four integer attributes are required: a missing one makes
					// getAttributeValue return null, and parseInt then throws
					// NumberFormatException, ending the whole parse.
					m = new StatBean();
					// to store message id
					m.setId(Integer.valueOf(Integer.parseInt(xmlPullParser
									.getAttributeValue(null, "id"))));
					// to store associate id
					m.setAssociateId(Integer.valueOf(Integer.parseInt(xmlPullParser
													.getAttributeValue(null, "associateId"))));
					m.setAssociateVolumelId(Integer.valueOf(Integer.parseInt(xmlPullParser
											.getAttributeValue(null, "associateVolumelId"))));
					m.setAssociatePlateId(Integer.valueOf(Integer.parseInt(xmlPullParser
											.getAttributeValue(null, "associatePlateId"))));
				}
				// nextText consumes up to the element's end tag, so the loop's next() resumes
				// after it; text applies to the message opened most recently.
				if("text".equals(xmlPullParser.getName()))
					m.setText(xmlPullParser.nextText());
				if ("num".equals(xmlPullParser.getName()))
					map.put("num", xmlPullParser.nextText());
				
				if ("product".equals(xmlPullParser.getName())) {
					p = new PushUpdatePaper();
					// Volumes are appended straight into the list the product already holds; if
					// getVolumes returns null, that product's volumes are dropped at each volumel
					// end tag.
					volumes = p.getVolumes();
					p.setId(Integer.valueOf(FileUtil.parseInt(xmlPullParser
									.getAttributeValue(null, "id"))));
					p.setName(xmlPullParser.getAttributeValue(null, "name"));
					Logger.warn("product name \uff1a" + p.getName());
					p.setDate(xmlPullParser.getAttributeValue(null, "date"));
					v = null;
				}else if ("volumel".equals(xmlPullParser.getName())) {
					v = new VolumeBean();
					// to store volumel id
					v.setId(xmlPullParser.getAttributeValue(null,"id"));
					// to store volumel name
					v.setName(xmlPullParser.getAttributeValue(null, "name"));	
					v.setDate(xmlPullParser.getAttributeValue(null, "date"));
				}
				
				break;
			case XmlPullParser.END_TAG:
				if ("volumel".equals(xmlPullParser.getName())) {
					if(volumes != null) volumes.add(v);
					v = null;
				}else if ("product".equals(xmlPullParser.getName())) {
					p.setVolumes(volumes);
					products.add(p);
					p = null;
				}else if("products".equals(xmlPullParser.getName())){
					// Products are published only here, so a document without a products end tag
					// yields no "products" key.
					map.put("products", products);
				}
				if ("message".equals(xmlPullParser.getName())) {
					messages.add(m);
				}
				
				break;
			}
			eventType = xmlPullParser.next();
		}
		content.close();
		map.put("messages", messages);

		return map;
	}


}
