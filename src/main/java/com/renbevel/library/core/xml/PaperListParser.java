/*
 * Parses a magazine list XML into a map of serial id, sn, categories, areas, products and topics,
 * caching the XML under the app's files directory. The cache file name is built from the first two
 * entries of listContant; an incoming stream is written there only if that file does not exist
 * yet, and with no stream the previous serial's file is tried instead. Once a cache file exists it
 * is what gets parsed, with section flags set by the plural wrapper tags deciding which object the
 * shared id and name tags fill. Items are appended to their lists at their end tags, and each list
 * is put into the map when its wrapper closes.
 */
package com.renbevel.library.core.xml;

import android.content.Context;
import android.util.Xml;

import com.renbevel.library.core.constant.AppPaths;
import com.renbevel.library.core.db.dbbean.Paper;
import com.renbevel.library.core.db.dbbean.WendaoArea;
import com.renbevel.library.core.db.dbbean.WendaoCategory;
import com.renbevel.library.core.db.dbbean.WendaoTopic;
import com.renbevel.library.core.location.FileUtil;
import com.renbevel.library.core.location.FileUtils;
import com.renbevel.library.core.location.PreferenceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 杂志解析
 */
public class PaperListParser extends Parser {

	/**
	 * Eagerly created shared instance; getInstance is the only way to obtain it because the
	 * constructor is private.
	 */
	private static PaperListParser instance = new PaperListParser();

	private PaperListParser() {
	}

	public static PaperListParser getInstance() {
		return instance;
	}

	@Override
	public Object parse2(InputStream is, Context context, ArrayList listContant) throws IOException, XmlPullParserException {
		return parseList(is, context, listContant);
	}

	public Map parseList(InputStream is, Context context, ArrayList listContant) throws IOException, XmlPullParserException {
		// Per-product id lists, replaced each time a categoryIds, areaIds or topicIds tag opens
		// and attached to the current product when that wrapper closes.
		List<WendaoCategory> categoryIds = null;
		List<WendaoArea> areaIds = null;
		List<WendaoTopic> topicIds = null;
		WendaoTopic topic = null;

		// Example: with listContant holding "7" and "12", the file is named 7_12.xml under
		// paperXmlDir in the files directory; index 1 is also compared with the parsed serialId
		// below.
		String path = context.getFilesDir() + AppPaths.paperXmlDir + listContant.get(0) + "_" + listContant.get(1) + ".xml";
		File file = new File(path);
		// Created only at the START_DOCUMENT event, so null is returned when neither cache file
		// exists and nothing is parsed.
		Map map = null;

		if (is == null) {
			if (!file.exists()) {
				// 没有当前缓存时改用上一次的缓存文件
				String path2 = context.getFilesDir() + AppPaths.paperXmlDir + listContant.get(0) + "_" + PreferenceUtils.getString2("cache_manager", context, "last_paper_serialId") + ".xml";
				// The fallback uses the serial id stored under last_paper_serialId, which the
				// serialId branch below records whenever the parsed serial id differs from the
				// requested one.
				file = new File(path2);
				if (!file.exists()) {
					return null;
				}
			}
		} else {
			// An existing cache file takes priority: the incoming stream is written only when no
			// file for this serial is present yet.
			if (!file.exists()) {
				FileUtils.writeStream(file, is);
				// A zero-length result means nothing was written, and that file is passed to
				// FileUtil.clearDirectory.
				if (file.length() == 0) {
					FileUtil.clearDirectory(file);
				}
			}
		}

		// From here the cache file, not the incoming stream, is parsed whenever it exists.
		if (file.exists()) {
			is = new FileInputStream(file);
		}

		String categoryNodes = "category";
		String categoryIdNodes = "categoryId";

		String areaNodes = "area";
		String areaIdNodes = "areaId";

		String topicNodes = "topic";
		String topicIdNodes = "topicId";

		// Each flag turns on at its plural wrapper tag and turns off at that wrapper's end tag;
		// for categories, areas and products only when the list ended non-empty, for topics
		// always.
		boolean isCategory = false;
		boolean isArea = false;
		boolean isProduct = false;
		boolean isTopic = false;

		if (is != null) {
			XmlPullParser parser = Xml.newPullParser();

			parser.setInput(is, "UTF-8");

			int event = parser.getEventType();

			String serialId = null;
			String sn = null;
			WendaoCategory category = null;
			List<WendaoCategory> listCategory = null;
			WendaoArea area = null;
			List<WendaoArea> listArea = null;
			Paper prod = null;
			List<Paper> listProd = null;
			List<WendaoTopic> listTopic = null;

			while (event != XmlPullParser.END_DOCUMENT) {

				switch (event) {

				case XmlPullParser.START_DOCUMENT:
					map = new HashMap();
					break;

				case XmlPullParser.START_TAG:
					if ("contact".equals(parser.getName())) {
					}

					if ("sn".equals(parser.getName())) {
						sn = parser.nextText();
						map.put("sn", sn);
					}

					// Saves the parsed serial id as paper_serialId; when it differs from the
					// requested one at listContant index 1, the requested one is saved as
					// last_paper_serialId for the fallback above.
					if ("serialId".equals(parser.getName())) {
						serialId = parser.nextText();
						map.put("serialId", serialId);
						PreferenceUtils.putString2("cache_manager", context, "paper_serialId", serialId);
						if (!serialId.equals(listContant.get(1))) {
							PreferenceUtils.putString2("cache_manager", context, "last_paper_serialId", (String) listContant.get(1));
						}
					}

					if ("categorys".equals(parser.getName())) {
						listCategory = new ArrayList<WendaoCategory>();
						isCategory = true;
					}
					if (isCategory) {
						// A new WendaoCategory starts at each category tag; until then category is
						// null and id or name tags in this section are ignored.
						if (categoryNodes.equals(parser.getName())) {
							category = new WendaoCategory();
						}
						if (category != null) {
							if ("id".equals(parser.getName())) {
								// FileUtil.parseInt turns the id text into an int before it is
								// stored.
								category.setId(FileUtil.parseInt((parser.nextText())));
							} else if ("name".equals(parser.getName())) {
								category.setName(parser.nextText());
							}
						}
					}

					if ("areas".equals(parser.getName())) {
						listArea = new ArrayList<WendaoArea>();
						isArea = true;
					}
					if (isArea) {
						if (areaNodes.equals(parser.getName())) {
							area = new WendaoArea();
						}
						if (area != null) {
							if ("id".equals(parser.getName())) {
								area.setId(FileUtil.parseInt((parser.nextText())));
							} else if ("name".equals(parser.getName())) {
								area.setName(parser.nextText());
							}
						}
					}
					if ("products".equals(parser.getName())) {
						listProd = new ArrayList<Paper>();
						isProduct = true;
					}
					// Inside products, plain fields are checked first and the nested id lists
					// last; a categoryId, areaId or topicId tag adds a fresh object holding only
					// that id to the list opened by its wrapper tag.
					if (isProduct) {
						if ("product".equals(parser.getName())) {
							prod = new Paper();
						}
						if (prod != null) {
							if ("id".equals(parser.getName())) {
								// Long.parseLong throws NumberFormatException on empty or
								// non-numeric id text, which ends the parse and reaches the
								// caller.
								prod.setId(Long.parseLong(parser.nextText()));

							} else if ("volumelId".equals(parser.getName())) {
								prod.setVolumelId(parser.nextText());
							} else if ("volumelName".equals(parser.getName())) {
								prod.setVolumelName(parser.nextText());
							} else if ("name".equals(parser.getName())) {
								prod.setName(parser.nextText());
							} else if ("facepathPhone".equals(parser.getName())) {
								// Both phone and plain face paths end up in the same facepath
								// field, so whichever appears later in a product wins.
								prod.setFacepath(parser.nextText());
							} else if ("facepath".equals(parser.getName())) {
								// facepath 与 facepathPhone 存入同一字段
								prod.setFacepath(parser.nextText());
							} else if ("facepathIos".equals(parser.getName())) {
								prod.setFacepathIos(parser.nextText());
							} else if ("isExistRegion".equals(parser.getName())) {
								prod.setIsExistRegion(FileUtil.parseInt((parser.nextText())));
							} else if ("plateNum".equals(parser.getName())) {
								prod.setPlateNum(FileUtil.parseInt(parser.nextText()));
							} else if ("type".equals(parser.getName())) {
								prod.setType(FileUtil.parseInt(parser.nextText()));
							} else if ("headline".equals(parser.getName())) {
								prod.setHeadline(parser.nextText());
							}
							// ------------------------------------------------
							else if ("categoryIds".equals(parser.getName())) {
								categoryIds = new ArrayList<WendaoCategory>();
							} else if (categoryIdNodes.equals(parser.getName())) {
								category = new WendaoCategory();
								category.setId(FileUtil.parseInt(parser.nextText()));
								categoryIds.add(category);
							}
							// ------------------------------------------------
							else if ("areaIds".equals(parser.getName())) {
								areaIds = new ArrayList<WendaoArea>();
							} else if (areaIdNodes.equals(parser.getName())) {
								area = new WendaoArea();
								area.setId(FileUtil.parseInt(parser.nextText()));
								areaIds.add(area);
							}
							// ------------------------------------------------
							else if ("topicIds".equals(parser.getName())) {
								topicIds = new ArrayList<WendaoTopic>();
							} else if (topicIdNodes.equals(parser.getName())) {
								topic = new WendaoTopic();
								topic.setId(Long.parseLong(parser.nextText()));
								topicIds.add(topic);
							}
						}
					}
					if ("topics".equals(parser.getName())) {
						listTopic = new ArrayList<WendaoTopic>();
						isTopic = true;
					}
					if (isTopic) {
						if (topicNodes.equals(parser.getName())) {
							topic = new WendaoTopic();
						}
						if (topic != null) {
							if ("id".equals(parser.getName())) {
								topic.setId(Long.parseLong(parser.nextText()));
							} else if ("name".equals(parser.getName())) {
								topic.setName(parser.nextText());
							} else if ("logoPath".equals(parser.getName())) {
								// The logoPath text is kept as the topic's summary.
								topic.setSummary(parser.nextText());
							}
						}
					}

					break;

				case XmlPullParser.END_TAG:

					if ("sn".equals(parser.getName())) {
						map.put("sn", sn);
					}

					if ("serialId".equals(parser.getName())) {
						map.put("serialId", serialId);
					}

					// Items are appended when their own end tag is reached; the null check skips a
					// close when no item was started.
					if (categoryNodes.equals(parser.getName()) && category !=null ) {
						listCategory.add(category);
					}
					if (areaNodes.equals(parser.getName())&& area !=null ) {
						listArea.add(area);
					}
					if ("product".equals(parser.getName())&& prod !=null) {
						listProd.add(prod);
					}
					if (topicNodes.equals(parser.getName())) {
						listTopic.add(topic);
					}

					
					// A section's list is put into the map only if it ended non-empty; an empty
					// section adds no key and leaves its flag on.
					if ("categorys".equals(parser.getName()) && listCategory!=null && listCategory.size()>0) {
						map.put("listCategory", listCategory);
						isCategory = false;
					}
					if ("areas".equals(parser.getName())&& listArea!=null && listArea.size()>0) {
						map.put("listArea", listArea);
						isArea = false;
					}
					if ("products".equals(parser.getName())&& listProd!=null && listProd.size()>0) {
						map.put("listProduct", listProd);
						isProduct = false;
					}

					// Topics are put into the map even when the list is empty, and the flag always
					// clears.
					if ("topics".equals(parser.getName())) {
						map.put("listTopics", listTopic);
						isTopic = false;
					}

					// Id lists are attached to whichever product prod refers to when their wrapper
					// closes.
					if ("categoryIds".equals(parser.getName())) {
						prod.setCategories(categoryIds);
					}
					 if (categoryIdNodes.equals(parser.getName())) {
						 categoryIds.add(category);
					 }

					if ("areaIds".equals(parser.getName())) {
						prod.setAreas(areaIds);
					}

					if ("topicIds".equals(parser.getName())) {
						prod.setTopics(topicIds);
					}
					 if (topicIdNodes.equals(parser.getName())) {
						 topicIds.add(topic);
					 }

					
					if ("contact".equals(parser.getName())) {
					}
					break;
				default:
					break;
				}
				event = parser.next();
			}
		}
		// Holds whichever of sn, serialId, listCategory, listArea, listProduct and listTopics were
		// found.
		return map;
	}
}
