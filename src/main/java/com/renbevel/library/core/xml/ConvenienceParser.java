/*
 * Parses the convenience-service XML into Convenience objects and returns them, in document order,
 * in a map under the key "storeItems". parse2 delegates to parseConveniences, and getInstance
 * hands out one eagerly created instance. Icon values are prefixed with the current server's base
 * URL.
 */
package com.renbevel.library.core.xml;

import android.content.Context;
import android.util.Xml;

import com.renbevel.library.core.bean.Convenience;
import com.renbevel.library.core.network.ServerSelector;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConvenienceParser extends Parser {
    public static ConvenienceParser instance = new ConvenienceParser();

    public static ConvenienceParser getInstance() {
        return instance;
    }


    @Override
    public Object parse2(InputStream inputStream, Context context, ArrayList exInfo)
            throws IOException, XmlPullParserException {
        return parseConveniences(inputStream, context, exInfo);
    }

    /**
     * 解析便民服务
     *
     * @return 以 "storeItems" 为键保存便民服务列表的 Map
     */
    public Map parseConveniences(InputStream inputStream, Context context, ArrayList exInfo)
            throws IOException, XmlPullParserException {
        // Set at the first convenience start tag and never cleared. Field tags are ignored before
        // that point. After it, any id, name or other field tag, even one outside a convenience
        // element, writes into the most recent Convenience.
        boolean in_convenience = false;
        // Null for a document with no list element. The list is put in only when the list end tag
        // is reached, so a list without convenience children yields an empty list under the key.
        Map conveniencesData = null;
        List<Convenience> storeItems = null;
        Convenience convenience = null;

        //解析数据
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "utf-8");
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String name = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("list".equals(name)) {
                        conveniencesData = new HashMap();
                        storeItems = new ArrayList<Convenience>();
                    }
                    // Separate if rather than else-if: the convenience tag itself then runs
                    // through the field checks below, but matches none of them.
                    if ("convenience".equals(name)) {
                        convenience = new Convenience();
                        in_convenience = true;
                    }
                    if (in_convenience) {
                        if ("id".equals(name)) {
                            // id, orderIndex and state must be numeric text, or Integer.valueOf
                            // throws NumberFormatException. updateTime and the other text fields
                            // are stored as given.
                            convenience.id = Integer.valueOf(parser.nextText());

                        } else if ("orderIndex".equals(name)) {
                            convenience.orderIndex = Integer.valueOf(parser.nextText());

                        } else if ("state".equals(name)) {
                            convenience.state = Integer.valueOf(parser.nextText());

                        } else if ("name".equals(name)) {
                            convenience.name = parser.nextText();

                        } else if ("content".equals(name)) {
                            convenience.content = parser.nextText();

                        } else if ("address".equals(name)) {
                            convenience.address = parser.nextText();

                        } else if ("tel".equals(name)) {
                            convenience.tel = parser.nextText();

                        } else if ("updateTime".equals(name)) {
                            convenience.updateTime = parser.nextText();

                        } else if ("icon".equals(name)) {
                            // The text is joined directly onto the base URL, with no separator
                            // added.
                            convenience.icon = ServerSelector.getServer().getBaseUrl() + parser.nextText();

                        }
                    }


                    break;
                case XmlPullParser.END_TAG:
                    // Each start tag creates a new object, so two convenience elements give two
                    // distinct entries and the earlier one is not overwritten by the next.
                    if ("convenience".equals(name)) {
                        storeItems.add(convenience);
                    }
                    if ("list".equals(name)){
                        conveniencesData.put("storeItems", storeItems);

                    }
                    break;
            }
            eventType = parser.next();
        }

        return conveniencesData;
    }


}
