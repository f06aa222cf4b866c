/*
 * Parses the classification list of the convenience-service XML into Classification objects and
 * returns them in a map under the key "classifications". parse2 just delegates to
 * parseClassifications, and one eagerly created instance is shared through getInstance.
 */
package com.renbevel.library.core.xml;

import android.content.Context;
import android.util.Xml;

import com.renbevel.library.core.bean.Classification;
import com.renbevel.library.core.network.ServerSelector;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 便民 分类数据 XML 解析器
 */
public class ClassificationParser extends Parser {
    public static ClassificationParser instance = new ClassificationParser();

    public static ClassificationParser getInstance() {
        return instance;
    }


    @Override
    public Object parse2(InputStream inputStream, Context context, ArrayList exInfo)
            throws IOException, XmlPullParserException {
        return parseClassifications(inputStream, context, exInfo);
    }

    /**
     * 解析便民服务分类
     *
     * @return 以 "classifications" 为键保存分类列表的 Map
     */
            public Map parseClassifications(InputStream inputStream, Context context, ArrayList exInfo)
            throws IOException, XmlPullParserException {
        // Stays null unless a list start tag is seen, so a document without one returns null. The
        // list is put into it only when the list end tag is reached.
        Map classificationsData = null;
        List<Classification> classifications = null;
        Classification classification = null;

        //解析数据
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "utf-8");
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // Read before the switch for every event; on text and document events it is null,
            // which the literal-first equals calls tolerate.
            String name = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("list".equals(name)) {
                        classificationsData = new HashMap();
                        classifications = new ArrayList<Classification>();
                    } else if  ("classification".equals(name)) {
                        classification = new Classification();
                    } else if ("id".equals(name)) {
                        // Fields are set on the current classification only, so an id, state, name
                        // or icon tag before the first classification throws NullPointerException.
                        // A non-numeric id or state throws NumberFormatException.
                        classification.id = Integer.valueOf(parser.nextText());

                    } else if ("state".equals(name)) {
                        classification.state = Integer.valueOf(parser.nextText());

                    } else if ("name".equals(name)) {
                        classification.name = parser.nextText();

                    } else if ("icon".equals(name)) {
                        // The icon text is appended to the base URL as is, with no separator
                        // added: if the base ends without "/", text "a.png" is joined straight
                        // onto it.
                        String icon = ServerSelector.getServer().getBaseUrl() + parser.nextText();
                        classification.icon = icon;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("classification".equals(name)) {
                            // Each closing tag appends the object built since the last opening
                            // tag, which keeps document order.
                            classifications.add(classification);
                    } else if ("list".equals(name)){
                            classificationsData.put("classifications", classifications);
                    }
                    break;
            }
            eventType = parser.next();
        }

        return classificationsData;
    }


}
