/*
 * Parses a news list XML into NewsChannelNews items and splits them by the isAds flag. Regular
 * news goes to "newChannelNewsSet" and ads go to "newChannelNewsSet_Top"; ads that are also marked
 * isTop appear in both lists. Fields are assigned by tag name to the news item opened most
 * recently. Both lists are stored only when newsSet closes: the regular list only if it is
 * non-empty, the ad list only if at least one ad was seen. A null stream returns an empty map.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import com.lz.activity.liangshan.app.service.NewsChannelNews;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 新闻列表解析器
 * 
 */
public class NewsListParser {
	/**
	 * Shared instance; parse keeps its state in locals.
	 */
	private static NewsListParser instance = new NewsListParser();

	private NewsListParser() {
	}

	public static NewsListParser getInstance() {
		return instance;
	}

	public Map parse(InputStream inputStream) throws IOException,
			XmlPullParserException {
		NewsChannelNews newsChannelNews = null;
		ArrayList newChannelNewsSet = null;
		ArrayList newChannelNewsSet_Top = null;
		// The result is never null; absent keys mean nothing of that kind was found.
		Map rs = new HashMap();

		if (inputStream != null) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inputStream, "utf-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:
					// 如果节点是newsSet
					if ("newsSet".equals(parser.getName())) {
						// Each newsSet starts a new regular list, but the ad list below is created
						// only once per call and keeps growing across newsSet elements.
						newChannelNewsSet = new ArrayList();
					}
					// 如果节点是news
					else if ("news".equals(parser.getName())) {
						newsChannelNews = new NewsChannelNews();
					}
					// 如果节点是id
					else if ("id".equals(parser.getName())) {
						newsChannelNews.id = (parser.nextText());
					}
					// 如果节点是channelName
					else if ("channelName".equals(parser.getName())) {
						newsChannelNews.channelName = (parser.nextText());
					}
					// 如果节点是title
					else if ("title".equals(parser.getName())) {
						newsChannelNews.title = (parser.nextText());
					}
					// 如果节点是channelId
					else if ("channelId".equals(parser.getName())) {
						newsChannelNews.channelId = (parser.nextText());
					}
					// 如果节点是source
					else if ("source".equals(parser.getName())) {
						newsChannelNews.source = (parser.nextText());
					}
					// 如果节点是title
					else if ("title".equals(parser.getName())) {
						newsChannelNews.title = (parser.nextText());
					}
					// 如果节点是isTop
					else if ("isTop".equals(parser.getName())) {
						// Boolean.parseBoolean gives true only for "true" in any letter case; any
						// other text, including empty text, gives false.
						newsChannelNews.isTop = (Boolean.parseBoolean(parser
								.nextText()));
					}
					// 如果节点是topPictureName
					else if ("topPictureName".equals(parser.getName())) {
						newsChannelNews.topPictureName = (parser.nextText());
					}
					// 如果节点是sequence_no
					else if ("sequence_no".equals(parser.getName())) {
						// Integer.parseInt throws NumberFormatException on non-numeric sequence_no
						// text, which ends the parse.
						newsChannelNews.sequenceNo = (Integer
								.parseInt(parser.nextText()));
					}
					// 如果节点是topPictureAddress
					else if ("topPictureAddress".equals(parser.getName())) {
						newsChannelNews.topPictureAddress = (parser.nextText());
					}
					// 如果节点是thumbnailName
					else if ("thumbnailName".equals(parser.getName())) {
						newsChannelNews.thumbnailName
								= (parser.nextText());
					}
					// 如果节点是publishTime
					else if ("publishTime".equals(parser.getName())) {
						newsChannelNews.publishTime = (parser.nextText());
					}
					// 如果节点是linkTo
					else if ("linkTo".equals(parser.getName())) {
						newsChannelNews.linkTo = (parser.nextText());
					}
					// 如果节点是thumbnailAddress
					else if ("thumbnailAddress".equals(parser.getName())) {
						newsChannelNews.thumbnailAddress = (parser.nextText());
					}
					// 如果节点是contentAbstract
					else if ("contentAbstract".equals(parser.getName())) {
						newsChannelNews.contentAbstract = (parser.nextText());
					}
					// 如果节点是content
					else if ("content".equals(parser.getName())) {
						newsChannelNews.content = (parser.nextText());
					} else if("isAds".equals(parser.getName())){
						newsChannelNews.isAds = (Boolean.parseBoolean(parser.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					if ("news".equals(parser.getName())) {

						// Routing as each item closes: isAds true with isTop true goes into both
						// lists, isAds true with isTop false goes only into the ad list, and isAds
						// false goes only into the regular list whatever isTop says.
						if(newsChannelNews.isAds){
							// The ad list is created lazily, so the "newChannelNewsSet_Top" key
							// exists only when at least one ad was parsed.
							if (newChannelNewsSet_Top == null) {//新闻广告列表
								newChannelNewsSet_Top = new ArrayList();
							}

							newChannelNewsSet_Top.add(newsChannelNews);
							if(newsChannelNews.isTop){
								//置顶的广告同时加入新闻列表
								newChannelNewsSet.add(newsChannelNews);
							}
						}else{
							newChannelNewsSet.add(newsChannelNews);
						}
					}
					if ("newsSet".equals(parser.getName())) {

						// An empty regular list is left out, so callers see a missing key rather
						// than an empty list.
						if (null != newChannelNewsSet
								&& newChannelNewsSet.size() > 0) {

							rs.put("newChannelNewsSet", newChannelNewsSet);
						}
						if (null != newChannelNewsSet_Top) {
							rs.put("newChannelNewsSet_Top",
									newChannelNewsSet_Top);
						}

					}
					break;
				}
				eventType = parser.next();
			}
		}
		return rs;
	}
}
