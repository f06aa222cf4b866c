/*
 * Parses a periodical browsing XML into a map of subjects, volumes and plates, each plate carrying
 * its regions and articles, plus the region file list and size figures from the contact element.
 * An incoming stream is always written to a cache file named from listContant's first two entries
 * and then parsed from that file; with no stream the cached file is parsed, or an empty map is
 * returned if none exists. Start tags create the current object and set its in-section flag, child
 * tags fill it, and end tags append it to its list, attach lists to the current plate, or put
 * top-level lists into the map.
 */
package com.renbevel.library.core.xml;

import android.content.Context;
import android.util.Xml;

import com.renbevel.library.core.bean.NameValuePair;
import com.renbevel.library.core.bean.StoreInfo;
import com.renbevel.library.core.constant.AppPaths;
import com.renbevel.library.core.db.dbbean.PlateBean;
import com.renbevel.library.core.db.dbbean.PlateExtra;
import com.renbevel.library.core.db.dbbean.WendaoFeed;
import com.renbevel.library.core.location.FileUtil;
import com.renbevel.library.core.location.FileUtils;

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
 * 期刊浏览摘要
 */
public class PlateListParser extends Parser {

    /**
     * Eagerly created shared instance; getInstance is the only way to obtain it because the
     * constructor is private.
     */
    private static PlateListParser instance = new PlateListParser();

    private PlateListParser() {
    }

    public static PlateListParser getInstance() {
        return instance;
    }

    @Override
    public Object parse2(InputStream is, Context context, ArrayList listContant) throws IOException,
            XmlPullParserException {
        return parseList(is, context, listContant);
    }

    public Map parseList(InputStream is, Context context, ArrayList listContant) throws IOException,
            XmlPullParserException {
        Map map = new HashMap();
        // Named like its type: where a value is expected StoreInfo means this local, while new
        // StoreInfo() still builds the type.
        StoreInfo StoreInfo = null;
        NameValuePair article = null;

        // Created at the contact tag, so regionFile entries are collected only after contact
        // opens.
        List<String> regionFiles = null;
        List<PlateBean> listPlates = null;

        List<NameValuePair> listArticles = null;

        List<StoreInfo> listRegions = null;
        List<PlateExtra> listSubject = null;
        List<WendaoFeed> listVolumel = null;

        PlateBean p = null;
        PlateExtra subject = null;
        WendaoFeed volumel = null;

        // Kept as raw text and put into the map under ttSize and fSize when contact closes.
        String totalSize = null;
        String filesSize = null;
        // Example: listContant entries "3" and "9" give a file named 3_9.xml under paperXmlDir in
        // the files directory.
        String path = context.getFilesDir() + AppPaths.paperXmlDir + listContant.get(0) + "_" + listContant.get(1)
                + ".xml";
        File file = new File(path);

        // Without a stream the cache is read, and an empty map, not null, is returned when there
        // is no cache file.
        if (is == null) {
            if (file.exists()) {
                is = new FileInputStream(file);
            } else {
                return map;
            }
        } else {
            // Any incoming stream overwrites the cache file first, and parsing then reads from
            // that file.
            FileUtils.writeStream(file, is);
            is = new FileInputStream(file);
        }

        if (is != null) {
            XmlPullParser parser = Xml.newPullParser();

            parser.setInput(is, "UTF-8");

            int event = parser.getEventType();
            // These flags mark which item the parser is inside, so the shared id, name and path
            // tags reach the right object.
            boolean inArticle = false;
            boolean inRegions = false;
            boolean inPlates = false;
            boolean inVolumes = false;
            boolean inSubject = false;
            while (event != XmlPullParser.END_DOCUMENT) {
                String name;

                switch (event) {

                case XmlPullParser.START_DOCUMENT:
                    break;

                case XmlPullParser.START_TAG:
                    name = parser.getName();

                    if ("contact".equals(name)) {
                        regionFiles = new ArrayList<String>();
                    }
                    if (map != null) {

                        if ("subjects".equals(name)) {
                            listSubject = new ArrayList<PlateExtra>();
                        }
                        // Once a subjects list exists, id, name and logoPath tags reach a subject
                        // only while inSubject is set between its start and end tags.
                        if (listSubject != null) {
                            if ("subject".equals(name)) {
                                subject = new PlateExtra();
                                inSubject = true;
                            } else if (inSubject) {
                                if (subject != null) {
                                    if ("id".equals(name)) {
                                        subject.setId(parser.nextText());
                                    }
                                    if ("name".equals(name)) {
                                        subject.setName(parser.nextText());
                                    }
                                    if ("logoPath".equals(name)) {
                                        subject.setLogoPath(parser.nextText());
                                    }
                                }
                            }

                        }

                        if ("volumels".equals(name)) {
                            listVolumel = new ArrayList<WendaoFeed>();
                        }
                        // Volumes follow the same pattern as subjects, with inVolumes set between
                        // each volumel's start and end tags.
                        if (listVolumel != null) {
                            if ("volumel".equals(name)) {
                                volumel = new WendaoFeed();
                                inVolumes = true;
                            } else if (inVolumes) {
                                if (volumel != null) {
                                    if ("id".equals(name)) {
                                        volumel.setId(parser.nextText());
                                    }
                                    if ("name".equals(name)) {
                                        volumel.setName(parser.nextText());
                                    }
                                    if ("publishDate".equals(name)) {
                                        volumel.setPublishDate(parser.nextText());
                                    }
                                }
                            }

                        }

                        if ("plates".equals(name)) {
                            listPlates = new ArrayList<PlateBean>();
                        }
                        if (listPlates != null) {
                            if ("plate".equals(name)) {
                                p = new PlateBean();
                                inPlates = true;
                            } else if (inPlates) {
                                if (p != null) {
                                    // Plate fields are set only outside a region, because a
                                    // region's id and path tags use the same names as the plate's.
                                    if (inRegions == false) {
                                        if ("id".equals(name)) {
                                            p.setPlateId(parser.nextText());
                                        } else if ("name".equals(name)) {
                                            p.setName(parser.nextText());
                                        } else if ("path".equals(name)) {
                                            p.setPath(parser.nextText());
                                        } else if ("thumbnail".equals(name)) {
                                            p.setThumbnail(parser.nextText());
                                        } else if ("isExistRegion".equals(name)) {
                                            p.setIsExistRegion(FileUtil.parseInt(parser.nextText()));
                                        } else if ("subjectId".equals(name)) {
                                            // Subject id and name go to the object returned by the
                                            // plate's getExtra.
                                            p.getExtra().setId(parser.nextText());
                                        } else if ("subjectName".equals(name)) {
                                            p.getExtra().setName(parser.nextText());
                                        } else if ("productName".equals(name)) {
                                            p.setProductName(parser.nextText());
                                        }
                                    }
                                    // A fresh region list starts at each regions tag and is
                                    // attached to the current plate when regions closes.
                                    if ("regions".equals(name)) {
                                        listRegions = new ArrayList<StoreInfo>();
                                    }
                                    if (listRegions != null) {
                                        if ("region".equals(name)) {
                                            StoreInfo = new StoreInfo();
                                            inRegions = true;
                                        }
                                        // Example: inside a region, an id tag sets the region id
                                        // rather than the plate id, since inRegions blocks the
                                        // plate branch above.
                                        if (inRegions) {
                                            if (StoreInfo != null) {
                                                if ("id".equals(name)) {
                                                    StoreInfo.setRegionId(parser.nextText());
                                                } else if ("left".equals(name)) {
                                                    StoreInfo.setLeft(parser.nextText());
                                                } else if ("top".equals(name)) {
                                                    StoreInfo.setTop(parser.nextText());
                                                } else if ("width".equals(name)) {
                                                    StoreInfo.setWidth(parser.nextText());
                                                } else if ("height".equals(name)) {
                                                    StoreInfo.setHeight(parser.nextText());
                                                } else if ("path".equals(name)) {
                                                    StoreInfo.setPath(parser.nextText());
                                                }
                                            }
                                        }
                                    }

                                    if ("articles".equals(name)) {
                                        listArticles = new ArrayList<NameValuePair>();
                                    } else if ("article".equals(name)) {
                                        article = new NameValuePair();
                                        inArticle = true;
                                    }
                                    // Within an article, serialNo becomes the pair's name and
                                    // title its value.
                                    if (inArticle) {
                                        if (article != null) {
                                            if ("serialNo".equals(name)) {
                                                article.setName(parser.nextText());
                                            } else if ("title".equals(name)) {
                                                article.setValue(parser.nextText());
                                            }
                                        }
                                    }

                                }

                            }

                        }

                        // regionFile entries before a contact tag are ignored because regionFiles
                        // is still null.
                        if (regionFiles != null && "regionFile".equals(name)) {
                            regionFiles.add(parser.nextText());

                        }
                        if ("totalSize".equals(name)) {
                            totalSize = parser.nextText();
                        }
                        if ("filesSize".equals(name)) {
                            filesSize = parser.nextText();
                        }

                        // regionSrc goes straight into the map as soon as it is read.
                        if ("regionSrc".equals(name)) {
                            map.put("regionSrc", parser.nextText());
                        }
                    }
                    break;

                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    // Closing item tags append the current object and clear its flag; closing list
                    // tags either put the list into the map or, for regions and articles, attach
                    // it to the current plate.
                    if ("subject".equals(name)) {
                        listSubject.add(subject);
                        inSubject = false;
                    } else if ("subjects".equals(name)) {
                        map.put("listSubject", listSubject);
                    }
                    if ("volumel".equals(name)) {
                        listVolumel.add(volumel);
                        inVolumes = false;
                    } else if ("volumels".equals(name)) {
                        map.put("listVolumel", listVolumel);
                    }

                    if ("plate".equals(name)) {
                        listPlates.add(p);
                        inPlates = false;
                    } else if ("plates".equals(name)) {
                        map.put("listPlates", listPlates);
                    }

                    // Region and article lists are attached to whichever plate p refers to when
                    // their wrapper closes.
                    if ("region".equals(name)) {
                        listRegions.add(StoreInfo);
                        inRegions = false;
                    } else if ("regions".equals(name)) {
                        p.setRegions(listRegions);
                    }

                    if ("article".equals(name)) {
                        listArticles.add(article);
                        inArticle = false;
                    } else if ("articles".equals(name)) {
                        p.setArticles(listArticles);
                    }
                    // contact's close puts the region files and the two size strings into the map,
                    // each null if its tag never appeared.
                    if ("contact".equals(name)) {
                        map.put("listRegionFiles", regionFiles);
                        map.put("ttSize", totalSize);
                        map.put("fSize", filesSize);
                    }
                    break;
                default:
                    break;
                }
                event = parser.next();
            }
        }
        // Keys present depend on which sections appeared: listSubject, listVolumel, listPlates,
        // listRegionFiles, ttSize, fSize and regionSrc.
        return map;
    }
}
