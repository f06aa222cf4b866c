/*
 * Parses a volume list XML document into a Map holding lists of subjects, volumes and plates (each
 * plate with its regions and articles), the region file paths and two size strings. One pull loop
 * keeps a current item, a current list and an is-open flag for each kind. Start tags create or
 * fill these, and end tags add a finished item to its list or attach a finished list to the map or
 * to the current plate. Nothing is read until a contact element opens, because that step creates
 * the map. Ids go through FileUtils.parseIntSafe, and other values stay as text.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import com.lz.activity.liangshan.core.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VolumeListParser {
	/**
	 * Created when the class loads, while parse keeps all its state in locals, so the shared
	 * object carries nothing from one call to the next.
	 */
	private static VolumeListParser PARSER = new VolumeListParser();

	private VolumeListParser() {
	}

	public static VolumeListParser getInstance() {
		return PARSER;
	}

	/**
	 * Builds a map holding listSubject, listVolumel, listPlates, regionSrc, listRegionFiles,
	 * ttSize and fSize. Each list is added only when its wrapper closes. The result is null if no
	 * contact element opens.
	 */
	public Map parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");
		int eventType = parser.getEventType();
		com.lz.activity.liangshan.core.db.bean.Plate plate = null;
		com.lz.activity.liangshan.core.db.bean.Region region = null;
		com.lz.activity.liangshan.core.db.bean.Volume volumel = null;
		com.lz.activity.liangshan.core.db.bean.Subject subject = null;
		com.lz.activity.liangshan.core.db.bean.Article article = null;
		List<com.lz.activity.liangshan.core.db.bean.Plate> listPlates = null;
		List<com.lz.activity.liangshan.core.db.bean.Region> regions = null;
		List<com.lz.activity.liangshan.core.db.bean.Volume> volumels = null;
		List<com.lz.activity.liangshan.core.db.bean.Subject> subjects = null;
		List<com.lz.activity.liangshan.core.db.bean.Article> articles = null;
		List<String> listRegionFiles = null;
		Map<String, Object> map = null;
		// Each flag says an item of that kind is open now. Several kinds use the same tag names,
		// such as id, name and path, so the flags decide which object a value goes to.
		boolean isArticle = false, isRegion = false, isPlate = false, isVolumel = false, isSubject = false;
		// Held until contact closes, so a later totalSize or filesSize overwrites an earlier one
		// wherever it sits.
		String ttSize = null, fSize = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {

			// This is null for events that are not tags, and every comparison below puts the
			// literal first, so null simply matches nothing.
			String tagName = parser.getName();
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("contact".equals(tagName)) {
					// A later contact starts a fresh map and file list, so the returned map holds
					// only the last contact's own entries.
					map = new HashMap<String, Object>();
					listRegionFiles = new ArrayList<String>();
				}
				// 判断加载的内容是否为空
				if (map != null) {
					if ("subjects".equals(tagName)) {
						subjects = new ArrayList<com.lz.activity.liangshan.core.db.bean.Subject>();
					}
					// Subject fields are read only between a subject's start and end tags, because
					// isSubject is cleared when a subject closes.
					if (subjects != null) {
						if ("subject".equals(tagName)) {
							subject = new com.lz.activity.liangshan.core.db.bean.Subject();
							isSubject = true;
						} else if (isSubject) {
							if (null != subject) {
								if ("id".equals(tagName))
									subject.setId(FileUtils.parseIntSafe(parser.nextText()));
								if ("name".equals(tagName))
									subject.setName(parser.nextText());
								if ("logoPath".equals(tagName))
									subject.setLogoPath(parser.nextText());
							}
						}
					}
					if ("volumels".equals(tagName)) {
						volumels = new ArrayList<com.lz.activity.liangshan.core.db.bean.Volume>();
					}
					if (volumels != null) {
						if ("volumel".equals(tagName)) {
							volumel = new com.lz.activity.liangshan.core.db.bean.Volume();
							isVolumel = true;
						} else if (isVolumel) {
							if (null != volumel) {
								if ("id".equals(tagName))
									volumel.setId(FileUtils.parseIntSafe(parser.nextText()));
								if ("name".equals(tagName))
									volumel.setName(parser.nextText());
								if ("publishDate".equals(tagName))
									volumel.setPublishDate(parser.nextText());
							}
						}
					}
					if ("plates".equals(tagName)) {
						listPlates = new ArrayList<com.lz.activity.liangshan.core.db.bean.Plate>();
					}
					if (listPlates != null) {
						if ("plate".equals(tagName)) {
							plate = new com.lz.activity.liangshan.core.db.bean.Plate();
							isPlate = true;
						} else if (isPlate) {
							if (null != plate) {
								// While a region is open, "id" and "path" belong to the region, so
								// plate fields are skipped until it closes.
								if (!isRegion) {
									if ("id".equals(tagName))
										plate.setId(FileUtils.parseIntSafe(parser.nextText()));
									else if ("name".equals(tagName))
										plate.setName(parser.nextText());
									else if ("path".equals(tagName))
										plate.setPath(parser.nextText());
									else if ("thumbnail".equals(tagName))
										plate.setThumbnail(parser.nextText());
									else if ("productName".equals(tagName))
										plate.setProductName(parser.nextText());
									else if ("isExistRegion".equals(tagName))
										plate.setIsExistRegion(FileUtils.parseIntSafe(parser.nextText()));
									else if ("subjectId".equals(tagName))
										plate.getSubject().setId(FileUtils.parseIntSafe(parser.nextText()));
									else if ("subjectName".equals(tagName))
										plate.getSubject().setName(parser.nextText());
								}

								// The region list is created per "regions" wrapper. Each region
								// adds to it when it closes, and the list is attached to the
								// current plate when the wrapper closes.
								if ("regions".equals(tagName)) {
									regions = new ArrayList<com.lz.activity.liangshan.core.db.bean.Region>();
								}
								if (regions != null) {
									if ("region".equals(tagName)) {
										region = new com.lz.activity.liangshan.core.db.bean.Region();
										isRegion = true;
									}

									// Region fields are taken only between a region's start and
									// end. Its id and path stay as text, unlike the plate id,
									// which goes through FileUtils.parseIntSafe.
									if (isRegion) {
										if (null != region) {
											if ("id".equals(tagName))
												region.setId(parser.nextText());
											else if ("left".equals(tagName))
												region.setLeft(parser.nextText());
											else if ("top".equals(tagName))
												region.setTop(parser.nextText());
											else if ("width".equals(tagName))
												region.setWidth(parser.nextText());
											else if ("height".equals(tagName))
												region.setHeight(parser.nextText());
											else if ("path".equals(tagName))
												region.setPath(parser.nextText());
										}
									}
								}

								// Articles follow the same pattern: "articles" creates the list,
								// and each article adds itself on close with its serialNo and
								// title.
								if ("articles".equals(tagName)) {
									articles = new ArrayList<com.lz.activity.liangshan.core.db.bean.Article>();
								} else if ("article".equals(tagName)) {
									// Each article start replaces the current article, so serialNo
									// and title go to the latest one opened.
									article = new com.lz.activity.liangshan.core.db.bean.Article();
									isArticle = true;
								}

								if (isArticle) {
									if (null != article) {
										if ("serialNo".equals(tagName))
											article.setSerialNo(parser.nextText());
										else if ("title".equals(tagName))
											article.setTitle(parser.nextText());
									}
								}
							}
						}
					}
					// listRegionFiles is created together with the map, so regionFile tags are
					// collected from anywhere inside contact, in document order.
					if (listRegionFiles != null) {
						// Every regionFile text is appended, duplicates included.
						if ("regionFile".equals(tagName))
							listRegionFiles.add(parser.nextText());
					}
					if ("totalSize".equals(tagName)) {
						ttSize = parser.nextText();
					}
					if ("filesSize".equals(tagName)) {
						fSize = parser.nextText();
					}
					// regionSrc goes into the map at once, while ttSize and fSize wait for contact
					// to close.
					if ("regionSrc".equals(tagName))
						map.put("regionSrc", parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:

				// Each item end tag assumes its wrapper's list was created earlier, so items must
				// be nested inside their wrapper.
				if ("subject".equals(tagName)) {
					subjects.add(subject);
					isSubject = false;
				} else if ("subjects".equals(tagName)){
					map.put("listSubject", subjects);
				}
				
				if ("volumel".equals(tagName)) {
					// Clearing the flag stops later id, name or publishDate tags outside any
					// volume from changing the volume just added.
					volumels.add(volumel);
					isVolumel = false;
				} else if ("volumels".equals(tagName)){
					map.put("listVolumel", volumels);
				}
				
				if ("plate".equals(tagName)) {
					// Clearing isPlate also stops regions and articles from being read until the
					// next plate opens, because both are handled inside the plate branch.
					listPlates.add(plate);
					isPlate = false;
				} else if ("plates".equals(tagName)){
					map.put("listPlates", listPlates);
				}

				// Closing regions or articles writes to the current plate, so these wrappers must
				// sit inside a plate.
				if ("region".equals(tagName)) {
					// Each regions wrapper creates its own list, so the list attached to one plate
					// is never shared with another.
					regions.add(region);
					isRegion = false;
				} else if ("regions".equals(tagName))
					plate.setRegions(regions);

				// As with regions, a new list per articles wrapper keeps each plate's articles
				// apart.
				if ("article".equals(tagName)) {
					articles.add(article);
					isArticle = false;
				} else if ("articles".equals(tagName))
					plate.setArticles(articles);

				// totalSize or filesSize that never appeared are stored as null.
				if ("contact".equals(tagName)) {
					// The file list is stored even when empty, since it exists from the moment
					// contact opened.
					map.put("listRegionFiles", listRegionFiles);
					map.put("ttSize", ttSize);
					map.put("fSize", fSize);
				}
				break;
			}
			// Elements read with nextText leave the parser on their end tag, and this next() steps
			// past it, so the END_TAG branch never sees them. The wrapper and item tags that
			// branch handles are never read that way, so their end tags always arrive.
			eventType = parser.next();
		}
		return map;
	}
}
