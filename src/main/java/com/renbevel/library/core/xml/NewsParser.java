/*
 * Parses a UTF-8 news list into ExtraFieldsBean items and splits them into two lists by their
 * isTop and isAds text. parse2 delegates to parseNews. Each news start creates a bean, child
 * elements fill it via nextText, and the news end tag routes it using two flags set while its
 * children were read. Both lists are put into the map at the newsSet end tag.
 */
package com.renbevel.library.core.xml;

import android.content.Context;
import android.util.Xml;

import com.renbevel.library.core.db.dbbean.ExtraFieldsBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewsParser extends Parser {

    private static NewsParser instance = new NewsParser();

    private NewsParser() {
        super();
    }
    
    public static NewsParser getInstance() {
        
        return instance;
    }


    @Override
    public Object parse2(InputStream content, Context context, ArrayList callBack)
            throws IOException, XmlPullParserException {

        return parseNews(content, context, callBack);
    }
	
    /**
     * Map keys: "newChannelNewsSet" holds regular items, and "newChannelNewsSet_Top" appears only
     * when at least one top or ad item was seen, since that list is created lazily. Null content
     * yields an empty map, and the stream is left open.
     */
    public Map parseNews(InputStream content, final Context context, final ArrayList callBackList) throws IOException, XmlPullParserException {
    	ArrayList<ExtraFieldsBean> newChannelNewsSet_Top = null;
        Map map = new HashMap();
        XmlPullParser xmlPullParser;
        if(content != null){
            xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(content, "utf-8");

            int eventType = xmlPullParser.getEventType();
            ArrayList<ExtraFieldsBean> newChannelNewsSet = null;
            ExtraFieldsBean oneNews = null;
            // Per-item flags; an item without an isTop or isAds element counts as false, because
            // both are cleared at every news end tag.
            boolean isTop = false ,isAdv = false;
            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("newsSet".equals(xmlPullParser.getName())) {
                        	newChannelNewsSet = new ArrayList<ExtraFieldsBean>();
                        }else if ("news".equals(xmlPullParser.getName())) {
                        	// Child elements before the first news start find oneNews null and
                        	// throw NullPointerException.
                        	oneNews = new ExtraFieldsBean();
                        }else if ("id".equals(xmlPullParser.getName())) {
                        	oneNews.setId(xmlPullParser.nextText());
                        } else if ("channelName".equals(xmlPullParser.getName())) {
                        	oneNews.setChannelName(xmlPullParser.nextText());
                        } else if ("title".equals(xmlPullParser.getName())) {
                        	oneNews.setTitle(xmlPullParser.nextText());
                        } else if ("channelId".equals(xmlPullParser.getName())) {
                        	oneNews.setChannelId(xmlPullParser.nextText());
                        } else if ("source".equals(xmlPullParser.getName())) {
                        	oneNews.setSource(xmlPullParser.nextText());
                        } else if ("isTop".equals(xmlPullParser.getName())) {
                        	String isTopStr = xmlPullParser.nextText();
                        	// parseBoolean is true only for "true" in any letter case, so "1" or
                        	// "yes" are routed as false; the raw text is still stored on the bean.
                        	isTop = Boolean.parseBoolean(isTopStr);
                        	oneNews.setIsTop(isTopStr);
                        } else if ("topPictureName".equals(xmlPullParser.getName())) {
                        	oneNews.setTopPictureName(xmlPullParser.nextText());
                        } else if ("topPictureAddress".equals(xmlPullParser.getName())) {
                        	oneNews.setTopPictureAddress(xmlPullParser.nextText());
                        }else if ("thumbnailName".equals(xmlPullParser.getName())) {
                        	oneNews.setThumbnailName(xmlPullParser.nextText());
                        } else if ("thumbnailAddress".equals(xmlPullParser.getName())) {
                        	oneNews.setThumbnailAddress(xmlPullParser.nextText());
                        } else if ("contentAbstract".equals(xmlPullParser.getName())) {
                        	oneNews.setContentAbstract(xmlPullParser.nextText());
                        } else if ("publishTime".equals(xmlPullParser.getName())) {
                        	oneNews.setPublishTime(xmlPullParser.nextText());
                        } else if ("content".equals(xmlPullParser.getName())) {
                        	oneNews.setContent(xmlPullParser.nextText());
                        } else if ("isAds".equals(xmlPullParser.getName())) {
                        	String isAdvStr = xmlPullParser.nextText();
                        	isAdv = Boolean.parseBoolean(isAdvStr);
                        	oneNews.setIsAds(isAdvStr);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("news".equals(xmlPullParser.getName())) {
                        	// top news only go to the top list; ads go to both lists
                        	if(!isTop) newChannelNewsSet.add(oneNews);
                        	// Traced combinations: isTop true, with isAds either value, goes only
                        	// to the top list; isTop false with isAds true goes to both; both
                        	// false goes only to the regular list. isTop needs clearing only in
                        	// this branch, because it is already false otherwise.
                        	if(isTop || isAdv) {newChannelNewsSet_Top = (newChannelNewsSet_Top == null)? new ArrayList<ExtraFieldsBean>() : newChannelNewsSet_Top; newChannelNewsSet_Top.add(oneNews);isTop = false;}
                        	isAdv = false;
                        }
                        // The regular list is replaced at each newsSet start but the top list is
                        // not, so with several newsSet elements the top list collects items from
                        // all of them while the regular list holds only the last set.
                        if("newsSet".equals(xmlPullParser.getName())){
                        	map.put("newChannelNewsSet", newChannelNewsSet);
                        	if(null!=newChannelNewsSet_Top) map.put("newChannelNewsSet_Top", newChannelNewsSet_Top);
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        }
	    return map;
	}
}
