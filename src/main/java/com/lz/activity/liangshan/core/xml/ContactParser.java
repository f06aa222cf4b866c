/*
 * Reads a newspaper issue description from an XML stream and builds a map holding the issue as a
 * Volume under "volumel", the product id attribute under "productId", a list of Plate objects
 * under "listPlates" and a region source URL under "regionSrc". Start tags open an object and set
 * an entry flag, and matching end tags clear the flag and attach the object to its parent. Child
 * elements are routed to whichever object is currently open. Each plate gets its own Region and
 * Article lists, attached when the closing regions or articles tag is seen. Every path read from
 * the document is prefixed with AppConfig.resourceUrl.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.core.db.bean.Article;
import com.lz.activity.liangshan.core.db.bean.Plate;
import com.lz.activity.liangshan.core.db.bean.Region;
import com.lz.activity.liangshan.core.db.bean.Volume;
import com.lz.activity.liangshan.core.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析报刊源文件
 * 
 */
public class ContactParser {
	/**
	 * Shared instance created when the class loads; parse keeps all its working state in locals,
	 * so the instance carries nothing between calls.
	 */
	private static ContactParser instance = new ContactParser();

	private ContactParser() {
	}

	public static ContactParser getInstance() {
		return instance;
	}

	/**
	 * The result stays null until a contact element has opened, and start-tag content seen before
	 * that is ignored.
	 */
	public Map parse(InputStream input) throws IOException,
			XmlPullParserException {
		Map list = null;
		Volume volumel = null;
		Plate plate = null;
		List listPlates = null;
		Region region = null;
		Article article = null;
		List listRegions = null;
		List listArticles = null;

		// Prefix joined to every path text, e.g. a path of "p1/a.jpg" becomes resourceUrl +
		// "p1/a.jpg".
		String commonEntry = AppConfig.resourceUrl;
		// Entry flags are set on an element's start tag and cleared on its end tag, so they say
		// which object the next child fields belong to.
		boolean volumeEntry = false;
		boolean plateEntry = false;
		boolean regionEntry = false;
		boolean articleEntry = false;

		XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
		parser.setInput(input, "UTF-8"); // 设置输入流 并指明编码方式

		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:

				if ("contact".equals(parser.getName())) {
					// A second contact element would replace the map and drop everything gathered
					// so far.
					list = new HashMap(); // 初始化Map
				}

				if (list != null) {
					// 一期
					if ("volumel".equals(parser.getName())) {
						volumel = new Volume();
						volumeEntry = true;
					} else if (volumeEntry && volumel != null) {

						// nextText consumes the element's text and leaves the parser on that
						// element's end tag, so later getName checks in this pass still see the
						// same name, and that end tag is never delivered to the END_TAG branch.
						if ("id".equals(parser.getName()))
							volumel.setId(FileUtils.parseIntSafe(parser.nextText()));
						if ("name".equals(parser.getName()))
							volumel.setName(parser.nextText());
						if ("publishDate".equals(parser.getName()))
							volumel.setPublishDate(parser.nextText());
					}

					// Attribute read without a namespace; if the product element has no id
					// attribute, the stored value is null.
					if ("product".equals(parser.getName()))
						list.put("productId", parser.getAttributeValue(null, "id"));
					// 通栏
					if ("plates".equals(parser.getName())) {
						// A fresh list for each plates element; the plate handling below only runs
						// once such a list exists.
						listPlates = new ArrayList();
					}
					if (listPlates != null) {
						if ("plate".equals(parser.getName())) {
							plate = new Plate();
							plateEntry = true;
						} else if (plateEntry && plate != null) {
							// While a region is open, its id and path children must not overwrite
							// the enclosing plate's id and path, so plate fields are only taken
							// outside regions.
							if (!regionEntry) {
								// Unlike the volume id, plate id text goes through
								// Integer.parseInt, so non-numeric text throws
								// NumberFormatException out of parse.
								if ("id".equals(parser.getName()))
									plate.setId(Integer.parseInt(parser.nextText()));
								if ("name".equals(parser.getName()))
									plate.setName(parser.nextText());
								if ("path".equals(parser.getName()))
									plate.setPath(commonEntry + parser.nextText());
								if ("thumbnail".equals(parser.getName()))
									plate.setThumbnail(parser.nextText());
								if ("productName".equals(parser.getName()))
									plate.setProductName(parser.nextText());
								if ("subjectId".equals(parser.getName()))
									plate.getSubject().setId(FileUtils.parseIntSafe(parser.nextText()));
								if ("subjectName".equals(parser.getName()))
									plate.getSubject().setName(parser.nextText());
							}

							// 热区
							if ("regions".equals(parser.getName())) {
								// Regions and articles are only recognised inside an open plate,
								// because this block is reached only when plateEntry is set.
								listRegions = new ArrayList();
							}
							if (listRegions != null) {
								// The region start tag and its fields share this block, but the
								// region tag itself matches none of the field names, so no field
								// is set on that pass.
								if ("region".equals(parser.getName())) {
									region = new Region();
									regionEntry = true;
								}
								if (regionEntry && region != null) {
									if ("id".equals(parser.getName()))
										region.setId(parser.nextText());
									else if ("left".equals(parser.getName()))
										region.setLeft(parser.nextText());
									else if ("top".equals(parser.getName()))
										region.setTop(parser.nextText());
									else if ("width".equals(parser.getName()))
										region.setWidth(parser.nextText());
									else if ("height".equals(parser.getName()))
										region.setHeight(parser.nextText());
									else if ("path".equals(parser.getName()))
										region.setPath(commonEntry + parser.nextText());
								}
							}
							// 文章
							if ("articles".equals(parser.getName())) {
								listArticles = new ArrayList();
							} else if ("article".equals(parser.getName())) {
								article = new Article();
								articleEntry = true;
							}

							// Only serialNo and title are kept for an article; its other children
							// are skipped.
							if (articleEntry && article != null) {
								if ("serialNo".equals(parser.getName()))
									article.setSerialNo(parser.nextText());
								else if ("title".equals(parser.getName()))
									article.setTitle(parser.nextText());
							}
						}

					}

					// A regionSrc element at any depth inside contact stores the prefixed path at
					// top level of the result.
					if ("regionSrc".equals(parser.getName()))
						list.put("regionSrc", commonEntry + parser.nextText());
				}
				
				break;
			case XmlPullParser.END_TAG:
				// The volume is stored only once its end tag closes it, so a volume never closed
				// is absent from the result.
				if ("volumel".equals(parser.getName())) {
					volumeEntry = false;
					list.put("volumel", volumel);
				}
				// Elements read with nextText never reach this branch, so only container end tags
				// arrive here.
				if ("plate".equals(parser.getName())) {
					listPlates.add(plate);
					plateEntry = false;
				} else if ("plates".equals(parser.getName())) {
					list.put("listPlates", listPlates);
				} else if ("region".equals(parser.getName())) {
					listRegions.add(region);
					regionEntry = false;
				} else if ("regions".equals(parser.getName())){
					// The current listRegions is attached to the plate that is open; the list is
					// only replaced when the next regions element starts.
					plate.setRegions(listRegions);
				} else if ("article".equals(parser.getName())) {
					listArticles.add(article);
					articleEntry = false;
				} else if ("articles".equals(parser.getName())){
					// Articles are attached the same way, to the plate that is open when articles
					// closes.
					plate.setArticles(listArticles);
				}
				break;
			}
			// next() also skips over the end tags that nextText has already consumed.
			eventType = parser.next(); // 进入下一个元素并触发相应事件
		}
		return list;
	}
}
