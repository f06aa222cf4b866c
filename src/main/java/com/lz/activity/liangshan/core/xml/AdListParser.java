/*
 * Parses ad entries from a UTF-8 XML stream into string maps, sorts them by their numeric position
 * value, and returns the list under "ads". Each ad start tag begins a map that the imagePath, url,
 * detailsId and position tags fill. detailsId is stored under the key "id". The ad end tag appends
 * the map. The sort is a selection sort over an array copy of the parsed list.
 */
package com.lz.activity.liangshan.core.xml;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 广告列表解析
 * 
 */
public class AdListParser {

	/**
	 * Shared instance; parse keeps all its state in locals, so one instance can serve any caller.
	 */
	private static AdListParser instance = new AdListParser();

	private AdListParser() {
	}

	public static AdListParser getInstance() {
		return instance;
	}

	public Map parse(InputStream is) throws IOException,
			XmlPullParserException {
		Map result = new HashMap();
		List<Map<String, String>> ads = new ArrayList<Map<String, String>>();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "utf-8");
		Map<String, String> ad = null;
		int parserStatus = parser.getEventType();
		while (parserStatus != XmlPullParser.END_DOCUMENT) {
			switch (parserStatus) {
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				// Field tags need an earlier ad tag, since ad is null until the first one.
				if (name.equals("ad")) {
					ad = new HashMap<String, String>();
				} else if (name.equals("imagePath")) {
					ad.put("imagePath", parser.nextText());
				} else if (name.equals("url")) {
					ad.put("url", parser.nextText());
				}else if (name.equals("detailsId")) {
					ad.put("id", parser.nextText());
				}else if (name.equals("position")) {
					ad.put("position", parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				String nm = parser.getName();
				if (nm.equals("ad") && ad != null) {
					ads.add(ad);
				}
				break;
			}
			parserStatus = parser.next();
		}
		
		// With no ads the result holds this empty list; with exactly one ad the parsed list is
		// returned unsorted as it is.
		List hashMapAds = new ArrayList<HashMap>();
		
		if(ads.size() > 0){
			HashMap[] hashMapList = new HashMap[ads.size()];
			if(ads.size() > 1){
				for(int i=0;i<ads.size();i++){
					hashMapList[i] = (HashMap)ads.get(i);
				}
				 // Ascending selection sort by position. For positions 3,1,2, pass i=0 finds 1 at
				 // index 1 and swaps to give 1,3,2, then pass i=1 finds 2 at index 2 and swaps to
				 // give 1,2,3. The sort is not stable: positions 2a,2b,1 come out as 1,2b,2a.
				 for (int i = 0; i <= hashMapList.length - 2; i++) {  
					 	//将最小值和序列的第一个值进行调换
			              int indexMin = i; //暂且以序列的第i个值为最小值  
			              for (int j = i + 1; j <= hashMapList.length - 1; j++){  
			                  //若子序列中存在比当前最小值小的，记录其位置   
			                  if (Integer.valueOf(hashMapList[j].get("position").toString()) < Integer.valueOf(hashMapList[indexMin].get("position").toString())){  
			                      indexMin = j;  
			                  }  
			              }  
			  
			              if (indexMin != i) {  
			                  HashMap adMap = hashMapList[i];  
			                  hashMapList[i] = hashMapList[indexMin];  
			                  hashMapList[indexMin] = adMap;  
			              }  
			          }
                 for(int i=0;i<hashMapList.length;i++){
                	 hashMapAds.add(hashMapList[i]);
                 }
			}else if(ads.size() == 1){
				hashMapAds = ads;
			}
		}
		result.put("ads", hashMapAds);
		return result;
	}

}
