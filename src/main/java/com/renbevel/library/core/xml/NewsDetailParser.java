/*
 * Reads one news XML document into a single ArticleRecord, returns it in a map under
 * "newChannelNewsDetail", and saves it through NewsChannelNewsManager when its closing news tag is
 * reached. parse2 is the Parser entry point and only forwards to parseNews, which passes the list
 * argument along without reading it. Each child element's text is copied into the record created
 * at the most recent news start tag. Date text goes through parseDate, and a bad date is printed
 * and skipped rather than ending the parse.
 */
package com.renbevel.library.core.xml;

import android.content.Context;
import android.util.Xml;

import com.renbevel.library.core.db.dbbean.ArticleRecord;
import com.renbevel.library.core.helper.NewsChannelNewsManager;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewsDetailParser extends Parser {

    /**
     * Eagerly created shared instance; the parser keeps no per-call state, and the private
     * constructor leaves getInstance as the only way to obtain it.
     */
    private static NewsDetailParser instance = new NewsDetailParser();

    private NewsDetailParser() {
    }

    public static NewsDetailParser getInstance() {
        return instance;
    }

    @Override
    public Object parse2(InputStream is, Context context, ArrayList listContant) throws IOException,
            XmlPullParserException {
        return parseNews(is, context, listContant);
    }

    /**
     * Expects a four-digit year, month and day separated by slashes, read in the default time
     * zone. A new formatter is built on each call, so no formatter state is shared between
     * callers, and a ParseException is thrown if the text does not start with that shape.
     */
    public Date parseDate(String dateText) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.parse(dateText);
    }

    public Map parseNews(InputStream is, Context context, ArrayList listContant) throws IOException,
            XmlPullParserException {
        // Returned empty when the stream is null or when no news element closes.
        Map map = new HashMap();

        if (is != null) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "utf-8");

            int event = parser.getEventType();
            ArticleRecord news = null;

            // nextText leaves the parser on the element's end tag, so the next() at the bottom of
            // the loop steps past it and that end tag is not handled by the switch.
            while (event != XmlPullParser.END_DOCUMENT) {
                String name = null;
                switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    // news stays null until the first news tag, and each news tag replaces the
                    // current record.
                    if ("news".equals(name)) {
                        news = new ArticleRecord();
                    }
                    if ("id".equals(name)) {
                        news.setId(parser.nextText());
                    } else if ("channeName".equals(name)) {
                        news.setChannelName(parser.nextText());
                    } else if ("title".equals(name)) {
                        news.setTitle(parser.nextText());
                    } else if ("channelId".equals(name)) {
                        news.setChannelId(parser.nextText());
                    } else if ("source".equals(name)) {
                        news.setSource(parser.nextText());
                    } else if ("thumbnailName".equals(name)) {
                        news.setThumbnailName(parser.nextText());
                    } else if ("thumbnailAddress".equals(name)) {
                        news.setThumbnailAddress(parser.nextText());
                    } else if ("contentAbstract".equals(name)) {
                        news.setContentAbstract(parser.nextText());
                    } else if ("content".equals(name)) {
                        news.setContent(parser.nextText());
                    } else if ("date".equals(name)) {
                        // Date failures are caught here, so one unparsable date leaves the date
                        // unset while the rest of the document is still read.
                        if(news != null){
                            try {
                                news.setDate(parseDate(parser.nextText()));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            } catch (XmlPullParserException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    if ("news".equals(name)) {
                        // A later news element overwrites this entry, so the map holds the last
                        // record, while every record is saved as it closes.
                        map.put("newChannelNewsDetail", news);
                        NewsChannelNewsManager.getInstance(context).save(news);
                    }
                    break;
                }
                event = parser.next();
            }
        }
        return map;
    }
}
