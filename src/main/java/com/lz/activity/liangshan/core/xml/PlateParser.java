/*
 * Parses an issue description from a UTF-8 XML stream into a map of plates, volumes and packaging
 * details. The flags isPlates, isRegion and isVolumel record which section is open, so that the
 * shared tag names id and path reach the plate or the region, and volume fields are read only
 * inside the volume list. Start tags create Plate, Region, Volume and Article objects and fill
 * their fields. End tags attach finished objects to their lists and the lists to the current plate
 * or to the result map. Result keys are listPlates, listVolumel, regionSrc, listRegionFiles,
 * ttSize and fSize, each present only if its element appears.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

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
 * 
* <p>Description:期内版面文章解析 </p>
 */
public class PlateParser {
	/**
	 * 单例实现
	 */
	private static PlateParser instance = new PlateParser();

	private PlateParser() {
		
	}

	public static PlateParser getInstance() {
		return instance;
	}
	
/**
 * The method does not close the stream it reads.
 */
public Map parsePlates(InputStream is ) throws IOException, XmlPullParserException {
		
		Map	result	=	null;  //记录对象
		List listPlates	=	null;//要返回的版面对象集合
		List listRegions	=	null;//版面区域集合
		List listArticles	=	null;//版面文章集合
		List listVolumel	=	null;//版本对象集合
		// Created up front so that regionFile entries from every plate collect in one list, which
		// is published only when </contact> ends.
		List listRegionFiles	=	new ArrayList();//区域地址集合
		Plate plate		=	null;//版面对象
		Volume volume  =   null;//版本对象
		Article article	=	null;//文章对象
		Region region		=	null;
		boolean isPlates	=	false;
		boolean isRegion	=	false;
		boolean isVolumel	=	false;
		String totalSize = null;
		String filesSize = null;
		result = new HashMap();
		XmlPullParser	xmlPull	=	Xml.newPullParser();
		xmlPull.setInput(is, "UTF-8");
		int event	=	xmlPull.getEventType();
		while(event != XmlPullParser.END_DOCUMENT){
			switch(event){
			case	XmlPullParser.START_TAG:
				// The <plates> tag opens the plate list and enables plate-field parsing; plate
				// fields are read only while isPlates is set and a plate has been started.
				if("plates".equals(xmlPull.getName())){
									
					listPlates = new ArrayList();
					isPlates = true;
				}else if( "plate".equals(xmlPull.getName())){
					plate = new Plate();
				}
				
				if(plate != null &&  isPlates){
					
					// The !isRegion guards stop a region's id and path from overwriting the
					// plate's own values; the other plate fields have no such guard.
					if(!isRegion && "id".equals(xmlPull.getName())){
						plate.setId(FileUtils.parseIntSafe(xmlPull.nextText()));
						
					}else if("name".equals(xmlPull.getName())){
						plate.setName(xmlPull.nextText());
						
					}else if(!isRegion && "path".equals(xmlPull.getName())){
						plate.setPath(xmlPull.nextText());
						
					}else if("Thumbnail".equals(xmlPull.getName())){
						plate.setThumbnail(xmlPull.nextText());
						
					}else if("isExistRegion".equals(xmlPull.getName())){
						plate.setIsExistRegion(FileUtils.parseIntSafe(xmlPull.nextText()));
						
					}else if("publishDate".equals(xmlPull.getName())){
						plate.setPublishDate(xmlPull.nextText());
						
					}else if("subjectId".equals(xmlPull.getName())){
						// subjectId and subjectName fill the Subject object held by the plate
						// rather than plate fields.
						plate.getSubject().setId(FileUtils.parseIntSafe(xmlPull.nextText()));
						
					}else if("productName".equals(xmlPull.getName())){
						plate.setProductName(xmlPull.nextText());
						
					}else if("subjectName".equals(xmlPull.getName())){
						plate.getSubject().setName(xmlPull.nextText());
						
					}else if("regions".equals(xmlPull.getName())){
						// A fresh region list is made for each <regions> element and stays
						// non-null afterwards, which keeps the region block below reachable.
						listRegions = new ArrayList();
					}
					
					// This block is not chained to the plate fields, so a tag skipped there
					// because isRegion is set is picked up here, for example an "id" inside a
					// region.
					if(listRegions != null){
						if("region".equals(xmlPull.getName())){
							region = new Region();
							isRegion = true;
						}
						
						// isRegion keeps region fields apart from the plate fields above. Both ids
						// and paths share the tag names "id" and "path"; inside a region such a
						// tag sets only the region value.
						if(isRegion && region != null){
							if("id".equals(xmlPull.getName())){
								region.setId(xmlPull.nextText());
								
							}else if("left".equals(xmlPull.getName())){
								region.setLeft(xmlPull.nextText());
								
							}else if("top".equals(xmlPull.getName())){
								region.setTop(xmlPull.nextText());
								
							}else if("width".equals(xmlPull.getName())){
								region.setWidth(xmlPull.nextText());
								
							}else if("height".equals(xmlPull.getName())){
								region.setHeight(xmlPull.nextText());
								
							}else if("path".equals(xmlPull.getName())){
								region.setPath(xmlPull.nextText());
							}
						}
					}
					
					// Article tags are checked independently of regions; only serialNo and title
					// are read into an article.
					if("articles".equals(xmlPull.getName())){
						listArticles = new ArrayList();
						
					}else if("article".equals(xmlPull.getName())){
						article = new Article();
					}
					
					if(article != null){
						
						if("serialNo".equals(xmlPull.getName())){
							article.setSerialNo(xmlPull.nextText());
							
						}else if("title".equals(xmlPull.getName())){
							article.setTitle(xmlPull.nextText());
							
						}
					}
					
					// regionFile paths are gathered only while inside the plates section.
					if("regionFile".equals(xmlPull.getName())){
						listRegionFiles.add(xmlPull.nextText());
						
					}
				}
				
				// These three tags are read wherever they occur, not only inside plates.
				if("totalSize".equals(xmlPull.getName())){//打包文件大小
					totalSize = xmlPull.nextText();
				}
				if("filesSize".equals(xmlPull.getName())){
					filesSize = xmlPull.nextText();
				}
				if("regionSrc".equals(xmlPull.getName())){
					result.put("regionSrc", xmlPull.nextText());
					
				}
				
				//解析版本节点
				if("volumels".equals(xmlPull.getName())){//版本列表
					// The volume section mirrors plates: the list opens and the flag turns on, and
					// each <volumel> starts a new Volume.
					listVolumel = new ArrayList();
					isVolumel = true;
				}else if("volumel".equals(xmlPull.getName())){//版本
					volume =  new Volume();
				}
				
				// Volume id, name and publishDate are read only between <volumels> and
				// </volumels>.
				if(listVolumel != null && isVolumel){
					if("id".equals(xmlPull.getName())){
						volume.setId(FileUtils.parseIntSafe(xmlPull.nextText()));
					}
					if("name".equals(xmlPull.getName())){
						volume.setName(xmlPull.nextText());
					}
					if("publishDate".equals(xmlPull.getName())){
						volume.setPublishDate(xmlPull.nextText());
					}
				}
				
				break;
			case XmlPullParser.END_TAG:
				// End tags finish objects; each finished object is added to the list of its
				// enclosing element.
				if("plate".equals(xmlPull.getName())){
					
					listPlates.add(plate);
				}else if("plates".equals(xmlPull.getName())){
					
					// listPlates enters the result only on </plates>, and clearing isPlates stops
					// later tags from being read as plate fields.
					result.put("listPlates", listPlates);
					isPlates = false;
				}else if("volumel".equals(xmlPull.getName())){//版本
					listVolumel.add(volume);
				}else if("volumels".equals(xmlPull.getName())){//版本列表
					result.put("listVolumel", listVolumel);
					isVolumel = false;
				}else if("region".equals(xmlPull.getName())){
					// Clearing isRegion hands later id and path tags back to the plate.
					listRegions.add(region);
					isRegion = false;
				}
				else if("regions".equals(xmlPull.getName())){
					// The finished region list is attached to the plate currently being built.
					plate.setRegions(listRegions);
				}else if("article".equals(xmlPull.getName())){
					listArticles.add(article);
				}else if("articles".equals(xmlPull.getName())){
					plate.setArticles(listArticles);
				}else if("contact".equals(xmlPull.getName())){//把区域等文件放入对象中
					result.put("listRegionFiles", listRegionFiles);
					result.put("ttSize", totalSize);
					result.put("fSize", filesSize);
				}
				break;
			}
			event	=	xmlPull.next();
		}
		return result;
		
	}
}
