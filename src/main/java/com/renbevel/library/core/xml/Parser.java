package com.renbevel.library.core.xml;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Base type for the parser singletons. Subclasses that don't override parse2 get null from it.
 */
public class Parser {

    /**
     * Parses an xml stream; the base implementation returns null.
     * @param content xml stream
     * @param context context
     * @param callBackList callback list
     * @return parsed result
     * @throws IOException
     * @throws XmlPullParserException
     * @throws ParseException
     */
    public Object parse2(InputStream content, Context context, ArrayList callBackList) throws IOException, XmlPullParserException, ParseException {
		return null;

    }

}
