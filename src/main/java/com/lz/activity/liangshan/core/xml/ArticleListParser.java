/*
 * Reads an article list from a UTF-8 XML stream and returns a map whose "result" key holds one map
 * per article, in document order. An <article> start tag opens a fresh map, and child tags with
 * known names store their text under the same key. The matching end tag appends that map to the
 * list. Title, Abstract and Content text goes through an extra entity-replacement pass, and Date
 * text is read as epoch milliseconds and reformatted by FileUtils. A null stream yields an empty
 * map with no "result" key.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import com.lz.activity.liangshan.core.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * <p>
 * Description:新闻列表解析类
 * </p>
 * 
 */
public class ArticleListParser {

	/**
	 * 单例实现
	 */
	private static ArticleListParser instance = new ArticleListParser();

	public static ArticleListParser getInstance() {
		return instance;
	}

	
	/**
	 * The method does not close the stream; any other exception from the parser or from
	 * Long.parseLong ends the call with no partial result.
	 */
	public Map parseArticles(InputStream is) throws IOException, XmlPullParserException {
		Map result=new HashMap();
		List newList = new ArrayList();
		Map map = null;
		if (is != null) {
			XmlPullParser xmlPull = Xml.newPullParser();
			xmlPull.setInput(is, "utf-8");

			int tagname = xmlPull.getEventType();
			while (tagname != XmlPullParser.END_DOCUMENT) {
				switch (tagname) {
				case XmlPullParser.START_TAG:
					String name = xmlPull.getName();
					// Each article start replaces the current map, so child tags are always stored
					// in the article that encloses them.
					if (name.equals("article")) {
						map = new HashMap();
					} else if (name.equals("Title")) {
						// Entity references are undone a second time after the parser's own
						// decoding. Text that arrives as "&amp;lt;" therefore ends up as "<".
						map.put("Title", xmlPull.nextText().replace("&amp;", "&").replace("&lt;", "<").
								replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "\'"));
					} else if (name.equals("Abstract")) {
						map.put("Abstract", xmlPull.nextText().replace("&amp;", "&").replace("&lt;", "<").
								replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "\'"));
					} else if (name.equals("Date")) {
						// nextText returns "" for an empty element, and that empty string is
						// stored as is; any other text must parse as a long, for example "0"
						// becomes the formatted epoch start.
						String date=xmlPull.nextText();
						if(date!=null&&!date.equals("")){
							date=FileUtils.formatDateTime(new Date(Long.parseLong(date)));
						}
						map.put("Date", date);
					} else if (name.equals("Topic")) {
						map.put("Topic", xmlPull.nextText());
					} else if(name.equals("url")){
						map.put("url", xmlPull.nextText());
					} else if(name.equals("type")){
						map.put("type", xmlPull.nextText());
					} else if(name.equals("ProductId")){
						map.put("ProductId", xmlPull.nextText());
					} else if(name.equals("ProductName")){
						map.put("ProductName", xmlPull.nextText());
					} else if(name.equals("VolumeId")){
						map.put("VolumeId", xmlPull.nextText());
					} else if(name.equals("PlateId")){
						map.put("PlateId", xmlPull.nextText());
					} else if(name.equals("ArticleId")){
						map.put("ArticleId", xmlPull.nextText());
					} else if(name.equals("NewsFlashId")){
						map.put("NewsFlashId", xmlPull.nextText());
					} else if(name.equals("Content")){
						map.put("Content", xmlPull.nextText().replace("&amp;", "&").replace("&lt;", "<").
								replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "\'"));
					}else if(name.equals("Image")){
						map.put("Image", xmlPull.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					name = xmlPull.getName();
					// Clearing map after adding it means a stray second </article> adds nothing.
					if (name.equals("article")) {
						if(map!=null){
							newList.add(map);
							map=null;
						}
					}
					break;
				}

				// 执行下一个分析
				tagname = xmlPull.next();
			}
			// Set only when a stream was given, so callers must handle a missing "result" key.
			result.put("result", newList);
		}
		return result;
	}
}
