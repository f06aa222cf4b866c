/*
 * Parses a product XML into a Paper holding only its id and name, returned in a map under
 * "product". parse2 only forwards to parseProduct. A null stream yields an empty map, while a
 * stream with no product element yields null, because the map is created only at the product start
 * tag.
 */
package com.renbevel.library.core.xml;

import android.content.Context;
import android.util.Xml;

import com.renbevel.library.core.db.dbbean.Paper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 期刊细节解析
 */
public class ProductParser extends Parser {

    private static ProductParser instance = new ProductParser();

    private ProductParser() {
    }

    public static ProductParser getInstance() {
        return instance;
    }

    @Override
    public Object parse2(InputStream is, Context context, ArrayList listContant) throws IOException,
            XmlPullParserException {
        return parseProduct(is, context, listContant);
    }

    public Map parseProduct(InputStream is, Context context, ArrayList listContant) throws IOException,
            XmlPullParserException {

        Map map = null;
        if (is == null) {
            map = new HashMap();

        } else {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "utf-8");
            int event = parser.getEventType();
            Paper prod = null;

            while (event != XmlPullParser.END_DOCUMENT) {

                // Read before the switch; for document and text events getName returns null, which
                // matches no branch.
                String name = parser.getName();
                switch (event) {
                case XmlPullParser.START_TAG:
                    if ("product".equals(name)) {
                        // Each product tag starts a new map and Paper, so with several products
                        // only the last one is returned.
                        map = new HashMap();
                        prod = new Paper();
                    }
                    if ("id".equals(name)) {
                        // Long.valueOf throws NumberFormatException on non-numeric id text, which
                        // reaches the caller.
                        prod.setId(Long.valueOf(parser.nextText()));
                    } else if ("name".equals(name)) {
                        prod.setName(parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("product".equals(name)) {
                        map.put("product", prod);
                    }
                    break;
                }
                event = parser.next();
            }
        }
        return map;
    }
}
