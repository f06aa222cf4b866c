/*
 * Parses one news article detail XML into a NewsChannelNewsDetail, together with its list of
 * NewsChannelNewPicture objects, and returns it under "newChannelNewsDetail". An isPic flag is set
 * between a picture's start and end tags. It sends the shared id tag to the picture instead of the
 * article. The sharedHtml text is prefixed with ServerConfig.serverUrl. A null stream returns an
 * empty map.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import com.lz.activity.liangshan.app.service.NewsChannelNewPicture;
import com.lz.activity.liangshan.app.service.NewsChannelNewsDetail;
import com.lz.activity.liangshan.core.ServerConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 新闻详情解析器
 * 
 */
public class NewsDetailParser {
	/**
	 * Shared instance; all parse state is local.
	 */
	private static NewsDetailParser instance = new NewsDetailParser();

	private NewsDetailParser() {
	}

	public static NewsDetailParser getInstance() {
		return instance;
	}

	/**
	 * 解析新闻详情xml
	 */
	public Map parse(InputStream is) throws IOException, XmlPullParserException {
		NewsChannelNewsDetail newChannelNewsDetail = null;
		NewsChannelNewPicture pic = null;
		ArrayList listNewPictures = null;
		Map map = new HashMap();
		
		// isPic is true only between a picture's start and end tags, so an id there is parsed into
		// the picture and not the article.
		boolean isPic = false; // 是否是图片
		if (is != null) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					// 如果节点是news
					if ("news".equals(parser.getName())) {
						newChannelNewsDetail = new NewsChannelNewsDetail();
					}
					// 如果节点是id
					else if ("id".equals(parser.getName()) && !isPic) {
						// Article id is kept as text and is only taken outside a picture.
						newChannelNewsDetail.id = (parser.nextText());
					}
					// 如果节点是channeName
					else if ("channeName".equals(parser.getName())) {
						newChannelNewsDetail.channelName = (parser.nextText());
					}
					// 如果节点是title
					else if ("title".equals(parser.getName())) {
						newChannelNewsDetail.title = (parser.nextText());
					}
					// 如果节点是channelId
					else if ("channelId".equals(parser.getName())) {
						newChannelNewsDetail.channelId = (parser.nextText());
					}
					// 如果节点是source
					else if ("source".equals(parser.getName())) {
						newChannelNewsDetail.source = (parser.nextText());
					}
					// 如果节点是title
					else if ("title".equals(parser.getName())) {
						newChannelNewsDetail.title = (parser.nextText());
					}
					// 如果节点是thumbnailName
					else if ("thumbnailName".equals(parser.getName())) {
						newChannelNewsDetail.thumbnailName = (parser.nextText());
					}
					// 如果节点是thumbnailAddress
					else if ("thumbnailAddress".equals(parser.getName())) {
						newChannelNewsDetail.thumbnailAddress = (parser.nextText());
					}
					// 如果节点是contentAbstract
					else if ("contentAbstract".equals(parser.getName())) {
						newChannelNewsDetail.contentAbstract = (parser.nextText());
					}
					// 如果节点是content
					else if ("content".equals(parser.getName())) {
						newChannelNewsDetail.content = (parser.nextText());
					}
					// 如果节点是publishTime
					else if ("publishTime".equals(parser.getName())) {
						newChannelNewsDetail.publishTime = (parser.nextText());
					}
					// 如果节点是sharedHtml
					else if ("sharedHtml".equals(parser.getName())) {
						// Relative share path joined to the server address, e.g. "share/7.html"
						// becomes serverUrl + "share/7.html".
						newChannelNewsDetail.sharedHtml = (ServerConfig.serverUrl
								+ parser.nextText());
					} 
					// 如果节点是Pictures
					if ("Pictures".equals(parser.getName())) {
						// This chain runs after the article chain; a tag consumed there leaves the
						// parser on its own end tag with the same name, so it cannot match again
						// here. The name and address elements are only read into the current
						// picture.
						listNewPictures = new ArrayList();
					}
					// 如果节点是picture
					else if ("picture".equals(parser.getName())) {
						pic = new NewsChannelNewPicture();
						isPic = true;
					}
					// 如果节点是name
					else if ("name".equals(parser.getName())) {
						pic.name = (parser.nextText());
					}
					// 如果节点是address
					else if ("address".equals(parser.getName())) {
						pic.address = (parser.nextText());
					}
					// 如果节点是图片的id
					if (isPic && "id".equals(parser.getName())) {
						// nextText() returns the id text, which is read as a number.
						pic.id = Long.parseLong(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					// 如果节点是picture
					if ("picture".equals(parser.getName())) {
						// Adding the picture and clearing isPic lets later id tags go back to the
						// article.
						listNewPictures.add(pic);
						isPic = false;
					}
					// 如果节点是news
					else if ("news".equals(parser.getName())) {
						// If no Pictures element appeared, pictures is set to null rather than an
						// empty list.
						newChannelNewsDetail.pictures = listNewPictures;
						map.put("newChannelNewsDetail",newChannelNewsDetail);
					}
					break;
				}
				eventType = parser.next();
			}
		}
		return map;
	}
}
