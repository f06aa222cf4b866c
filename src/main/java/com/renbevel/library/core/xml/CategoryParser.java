/*
 * Parses a category list from XML, writing each parsed category to the store held by
 * WendaoCategoryManager. It then returns every stored category, not only the parsed ones, as
 * id/name maps. One shared parser instance is handed out by getInstance.
 */
package com.renbevel.library.core.xml;

import android.content.Context;
import android.util.Xml;

import com.renbevel.library.core.db.dbbean.WendaoCategory;
import com.renbevel.library.core.helper.WendaoCategoryManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * XML Parser for Category
 */
public class CategoryParser extends Parser {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static CategoryParser instance = null;

    public static CategoryParser getInstance() {
        if (instance == null) {
            instance = new CategoryParser();
        }
        return instance;
    }


    /**
     * A null stream skips parsing but still returns the stored categories, so this also serves as
     * a plain read of the store. Each category is saved as soon as its closing tag is seen, so a
     * stream that fails midway leaves the categories before the failure stored.
     */
    @Override
    public Object parse2(InputStream inputStream, Context context, ArrayList exInfo)
            throws IOException, XmlPullParserException {
        WendaoCategory category = null;
        List<WendaoCategory> items = null;

        if (inputStream != null) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name.equals("list")) {
                            items = new ArrayList<WendaoCategory>();
                        } else if (name.equals("category")) {
                            category = new WendaoCategory();
                        } else if (name.equals("id")) {
                            category.setId(Integer.valueOf(parser.nextText()));
                        } else if (name.equals("name")) {
                            category.setName(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (parser.getName().equals("category")) {
                            WendaoCategoryManager.getInstance(context).save(category);
                            items.add(category);
                        } else if (parser.getName().equals("list")) {
                        }
                        break;
                }
                eventType = parser.next();
            }
        }
        // the result is built from all stored categories, with an "all" entry first
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        List<WendaoCategory> itemData = WendaoCategoryManager.getInstance(context).getAll();
        // A null result from getAll gives an empty list with no leading entry. Otherwise the
        // leading entry has id 0, so three stored categories give four maps, with the stored ones
        // following in getAll's order.
        if(itemData != null){
            Map<String, Object> itemMap = new HashMap<String, Object>();
            itemMap.put("id", 0);
            itemMap.put("name", "全    部");
            list.add(itemMap);
            for(WendaoCategory item : itemData){
                itemMap = new HashMap<String, Object>();
                itemMap.put("id", item.getId());
                itemMap.put("name", item.getName());
                list.add(itemMap);
            }
        }
        return list;
    }
}
