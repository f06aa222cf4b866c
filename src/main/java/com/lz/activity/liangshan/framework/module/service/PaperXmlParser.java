/*
 * Turns the product-list XML into a Map with two entries: "products", a list of Paper objects in
 * document order, and "serialId", the text of the serialId element. One pull-parser pass walks
 * start and end tags. A product start tag opens a new Paper that the child tags fill, and its end
 * tag numbers it and appends it to the list. Without a products start tag, null is returned.
 */
package com.lz.activity.liangshan.framework.module.service;

import android.util.Log;
import android.util.Xml;

import com.lz.activity.liangshan.core.db.bean.Paper;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Paper解析类
 */
public class PaperXmlParser {
	static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private static PaperXmlParser instance = new PaperXmlParser();
	
	private PaperXmlParser(){
		
	}
	
	public static PaperXmlParser getInstance(){
		return instance;
	}

	public Map parsePapers(InputStream inStream) throws IOException,
			XmlPullParserException {
		Map result = null;
		Paper paper = null;
		List galleryList = null;
		String serialId = null;
		int i = 0;
		// 由android.util.Xml创建一个XmlPullParser实例
		XmlPullParser parser = Xml.newPullParser();
		// 设置输入流 并指明编码方式
		parser.setInput(inStream, "utf-8");

		// Marks that child tags belong to the current product; it turns true at a product start
		// tag and false at its end tag or whenever a serialId tag is read.
		boolean bBegin = false;
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			String tagName = parser.getName();
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT: // 判断当前事件是否是文档开始事件
				break;
			case XmlPullParser.START_TAG: // 判断当前事件是否是标签元素开始事件
			    if("serialId".equals(tagName)){
			    	// nextText consumes the element's text and leaves the parser on its end tag,
			    	// so the following next() steps past that end tag.
			    	serialId = parser.nextText();
			    	bBegin = false;
			    }
				if ("products".equals(tagName)) {// 判断开始标签元素是否是products
					result = new HashMap();
					galleryList = new ArrayList();
				}
				if ("product".equals(tagName)) { //开始新的Paper元素
					paper = new Paper();
					bBegin = true;
				}
				if (bBegin) {
					if ("id".equals(tagName)) { //设置Paper的id
						// A non-numeric id, pay, plateNum or type value makes Integer.valueOf
						// throw NumberFormatException, which propagates out of parsePapers.
						int nId = Integer.valueOf(parser.nextText()).intValue();
						paper.setId(nId);
					} else if ("name".equals(tagName)) { //设置Paper名称
						String n = parser.nextText();
						paper.setName(n);
					} else if ("pay".equals(tagName)) { // 设置Paper的pay值
						int value = Integer.valueOf(parser.nextText()).intValue();
						paper.setPay(value);
					} else if ("volumelId".equals(tagName)) { //设置报纸主版本id
						String volumelId = parser.nextText();
						paper.setVersionId(volumelId);
					} else if ("volumelName".equals(tagName)) { //设置报纸主版本名称
						String volumelName = parser.nextText();
						paper.setVersionName(volumelName);
					} else if ("printingDate".equals(tagName)) {
						Date date = null;
						try {
							// An unparseable printingDate is logged and leaves the Paper's update
							// time null rather than aborting the parse.
							date = dateFormat.parse(parser.nextText());
						} catch (ParseException e) {
							e.printStackTrace();
						}
						Log.d("dev", "date = " + date);
						paper.setUpdateTime(date);
					} else if ("headline".equals(tagName)) {
					} else if ("isExistRegion".equals(tagName)) {
					} else if ("plateNum".equals(tagName)) {
						int plateNum = Integer.valueOf(parser.nextText()).intValue();
						paper.setPlateNum(plateNum);
					} else if ("type".equals(tagName)) { //设置报纸类型
						int type = Integer.valueOf(parser.nextText()).intValue();
						paper.setType(type);
					} else if ("facepath".equals(tagName)) { //设置报纸封面
						String facepath = parser.nextText();
						paper.setImgPath(facepath);
					} else if ("facepathPhone".equals(tagName)) { //设置报纸封面(手机）
						String facepathPhone = parser.nextText();
						paper.setImgPath(facepathPhone);
					} else if ("facepathIos".equals(tagName)) { //设置报纸封面(iphone)
						String facepathIos = parser.nextText();
						paper.setImgPath(facepathIos);
					} else if ("facepathPad".equals(tagName)) {  //设置报纸封面(ipad)
						String facepathPad = parser.nextText();
						paper.setImgPath(facepathPad);
					}					
				}
				break;
			case XmlPullParser.END_TAG: // 判断当前事件是否是标签元素结束事件
				if ("product".equals(tagName)) {
					// orderId counts products from 0 across the whole document, so the third
					// product gets 2.
					paper.setOrderId(i++);
					galleryList.add(paper);
					bBegin = false;
				}
				if ("products".equals(tagName)) {
					// Only a serialId read before the closing products tag is stored here.
					result.put("products", galleryList);
					result.put("serialId", serialId);
				}
				break;
			case XmlPullParser.END_DOCUMENT: // 判断当前事件是否是文档结束事件
				break;
			}
			// 进入下一个元素并触发相应事件
			eventType = parser.next();
		}
		return result;
	}
}
