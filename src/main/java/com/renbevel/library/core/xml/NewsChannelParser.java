/*
 * Parses a UTF-8 channel list into a map whose "newChanneltitles" key holds one NewsChannelTitle
 * per newsChannel element. parse2 delegates to parseChannels. The loop creates the list at
 * newsChannels and a fresh bean at each newsChannel start, fills the bean's fields from the text
 * of child elements, and adds it to the list at its end tag.
 */
package com.renbevel.library.core.xml;

import android.content.Context;
import android.util.Xml;

import com.renbevel.library.core.db.dbbean.NewsChannelTitle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewsChannelParser extends Parser{

	private static NewsChannelParser instance = new NewsChannelParser();

    private NewsChannelParser() {
        super();
    }
    
    public static NewsChannelParser getInstance() {
        
        return instance;
    }


    @Override
    public Object parse2(InputStream content, Context context, ArrayList callBack)
            throws IOException, XmlPullParserException {

        return parseChannels(content, context, callBack);
    }
	
    /**
     * Null content gives an empty map, as does a document without a newsChannels end tag. The
     * stream is not closed here.
     */
    public Map parseChannels(InputStream content, final Context context, final ArrayList callBackList) throws IOException, XmlPullParserException {
        ArrayList<NewsChannelTitle> newChanneltitles = null;
        Map map = new HashMap();
        XmlPullParser xmlPullParser;
        if(content != null){
            xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(content, "utf-8");

            int eventType = xmlPullParser.getEventType();
            NewsChannelTitle newsChannel = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                    	String tagName = xmlPullParser.getName();
                        if ("newsChannels".equals(xmlPullParser.getName())) {
                        	newChanneltitles = new ArrayList<NewsChannelTitle>();
                        }else if (tagName.equals("newsChannel")) {
                        	newsChannel = new NewsChannelTitle();
                        }else if (tagName.equals("id")) {
                        	newsChannel.setChannelId(xmlPullParser.nextText());
                        } else if (tagName.equals("name")) {
                        	newsChannel.setName(xmlPullParser.nextText());
                        } else if (tagName.equals("thumbnail")) {
                        	newsChannel.setThumbnail(xmlPullParser.nextText());
                        } else if (tagName.equals("type")) {
                        	// type must be integer text: "3" becomes 3, while empty or non-numeric
                        	// text throws NumberFormatException and aborts the parse.
                        	newsChannel.setType(Integer.valueOf(Integer.parseInt(xmlPullParser.nextText())));
                        } else if (tagName.equals("desc")) {
                        	newsChannel.setDesc(xmlPullParser.nextText());
                        } else if (tagName.equals("sequence_no")) {
                        	newsChannel.setSequenceNo(xmlPullParser.nextText());
                        } else if (tagName.equals("updateTime")) {
                        	newsChannel.setUpdateTime(xmlPullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Adding needs the list created by a preceding newsChannels start.
                        if ("newsChannel".equals(xmlPullParser.getName())) {
                        	newChanneltitles.add(newsChannel);
                        }
                        // If a document holds two newsChannels elements, each start makes a new
                        // list and the second end tag overwrites the key, so only the last group
                        // survives.
                        if("newsChannels".equals(xmlPullParser.getName())){
                        	map.put("newChanneltitles", newChanneltitles);
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        }
	    return map;
	}
}
