/*
 * Collects the text of every <item> element in a UTF-8 XML stream, in document order, into a list
 * stored under "messages", and closes the stream once the document end is reached. A null stream
 * gives an empty map.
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

/**
 *  消息解析类，读取所有 item 节点的文本
 */
public class MessageParser {

	private static MessageParser instance = new MessageParser();

	/**
	 * 单例实现
	 */
	private MessageParser(){
		
	}
	
	public static MessageParser getInstance(){
		return instance;
	}

	public  Map parseMessages(InputStream is)throws IOException, XmlPullParserException{
		Map map = new HashMap();
		if(is != null){
			List messages_list = new ArrayList();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			int cur = parser.getEventType();
			while(cur != XmlPullParser.END_DOCUMENT){
				switch(cur){
				case XmlPullParser.START_TAG:
					if("item".equals(parser.getName())){
						// nextText reads up to the item's end tag and throws if the item contains
						// child elements instead of plain text.
						messages_list.add(parser.nextText());
					}
					break;
				}
				cur=parser.next();
			}
			if(is != null){
				is.close();
			}
			map.put("messages", messages_list);
		}
		return map;
	}
}
