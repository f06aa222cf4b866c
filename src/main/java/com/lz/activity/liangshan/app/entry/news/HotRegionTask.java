/*
 * Resolves a tapped hot region on a plate and sends it to the matching handler. In the background
 * it fetches the region data for the plate. Online, it uses ChannelTitleLoader, with a detail or a
 * list query depending on forceRefresh; offline, it parses the XML file that sits beside
 * AppConfig.currentPagePath. On the UI thread it hides the load progress and branches on the
 * region's associateType: text or corpus go to AssociateContentTask, image or photos to
 * AssociateImageTask, video, movies or audio to VideoOpenTask, and googlemap opens a map view.
 * Without an associateType it falls back to shade content, which can be a link or an excel page.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.app.entry.factory.ChannelTitleLoader;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.xml.MapRegionParser;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.network.ReadStatusManager;
import com.lz.activity.liangshan.network.ReadStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class HotRegionTask extends AsyncTask<Object, Void, Map> {
	private Context context;
	private String plateId;
	private float latitude;
	private float longitude;
	private String regionName;
	private String regionCode;
	
	/**
	 * This flag is static, so every instance shares it. When true, the online path calls
	 * queryDetail instead of queryList, and nothing in this class resets it.
	 */
	public static boolean forceRefresh = false;

	@Override
	protected Map doInBackground(Object[] params) {
		// The six parameters are positional: context, plate id, latitude, longitude, region name
		// and region code. Latitude and longitude are parsed from their string form, so a
		// non-numeric value throws NumberFormatException.
		context = (Context) params[0];
		plateId = params[1].toString();
		latitude = Float.parseFloat(params[2].toString());
		longitude = Float.parseFloat(params[3].toString());
		regionName = params[4].toString();
		regionCode = params[5].toString();

		Map result = null;

		if (ReadStatusManager.getInstance().getStatus() == ReadStatus.online) {
			if (forceRefresh) {
				result = ChannelTitleLoader.getInstance().queryDetail(context,
						plateId);
			} else {
				result = ChannelTitleLoader.getInstance().queryList(context,
						plateId);
			}
		} else {
			// Any file or parse failure below is only printed and leaves result null. The user
			// then sees the same toast as for a missing region.
			try {
				// The offline path is the current page path with "htm" replaced by "xml", so
				// a/p1.htm becomes a/p1.xml. replace changes every occurrence, so a folder name
				// containing htm changes too.
				String urlString = AppConfig.currentPagePath.replace("htm", "xml");
				InputStream inputStream = new FileInputStream(new File(
						urlString));

				Map<String, Map> maps = MapRegionParser
						.getInstance().parse(inputStream);
				// The parsed file maps plate ids to region maps. A plate id that is not present
				// yields null.
				result = maps.get(plateId);

				inputStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		FileUtils.hideLoadProgress();

		// A null or empty result only shows a toast; nothing is opened.
		if (result == null || result.size() == 0) {
			Toast.makeText(context, "当前无法查看该热区！", 200)
					.show();
			return;
		}

		// The region fields come from the "mapRegion" entry. Without that entry, nothing happens
		// beyond hiding the progress.
		Map<String, String> mapRegion = (Map<String, String>) result
				.get("mapRegion");// 热区

		if (mapRegion != null) {
			Object associateType = mapRegion.get("associateType");
			Logger.logDebug("hot region associate type : " + associateType);
			Logger.logDebug("hot region id : " + mapRegion.get("region_id"));

			// An absent or empty associateType means the region carries shade content instead of a
			// linked item.
			if (associateType == null || associateType.equals("")) {
				Map<String, Object> mapShadeContent = (Map<String, Object>) result
						.get("mapShadeContent");
				if (mapShadeContent != null) {
					String shadeContentType = (String) mapShadeContent
							.get("shadeContent_type");
					if (shadeContentType != null && !shadeContentType.equals("")) {
						shadeContentType = shadeContentType.toLowerCase();
						// The shade type is lowercased first, so "LINK" and "link" both pass the
						// content URL, context and plate id to UrlChooserTask.
						if (shadeContentType.equals("link")) {
							Object[] objectArray = { context,
									mapShadeContent.get("shadeContent_content"),
									plateId };
							new UrlChooserTask()
									.execute(objectArray);
						} else if (shadeContentType.equals("excel")) {
							// For excel content, an ActionLog with action id 1005 and the current
							// paper, plate, article, issue and volume is recorded before
							// WebViewActivity opens the content URL. Any other shade type is
							// ignored.
							ActionLog model = new ActionLog(); // 统计内容
							model.setActionId("1005");// 类型
							model.setProductId(AppConfig.currentPaperId + "");
							model.setPlate(AppConfig.currentPlateName);// 版面名字
							model.setPlateId(plateId);// 版id
							model.setLink("excel");// 链接
							model.setArticleId(AppConfig.currentArticleId);// 文章id
							model.setIssueId(AppConfig.currentIssueId
									+ "");
							
							model.setVolumeId(AppConfig.currentVolumeId
									+ "");
							model.setVolume(AppConfig.currentVolumeName);

							ActionLogger.getInstance().logAction(model);
							
							Intent intent = new Intent(context,
									WebViewActivity.class);
							intent.putExtra(
									"url",
									(String) mapShadeContent
											.get("shadeContent_content"));
							context.startActivity(intent);
						} 
					}
				}
			} else {
				// associateType is lowercased before matching. A value that matches no branch does
				// nothing.
				associateType = associateType.toString().toLowerCase();
				if (associateType.equals("text")
						|| associateType.equals("corpus")) { // 文字稿或语料的关联稿件
					// Each task gets the whole result map plus positional extras. The text and
					// video tasks get the region name and code, and the video task also gets the
					// lowercased type. The image task gets latitude and longitude instead.
					Object[] objectArray = { context, result, regionName,
							regionCode, plateId };
					new AssociateContentTask()
							.execute(objectArray);
				} else if (associateType.equals("image")
						|| associateType.equals("photos")) { // 图片或者图集的关联稿件
					Object[] objectArray = { context, result, latitude,
							longitude, plateId };
					new AssociateImageTask()
							.execute(objectArray);
				} else if (associateType.equals("video")
						|| associateType.equals("movies")
						|| associateType.equals("audio")) { // 视频或音频的关联稿件
					Object[] objectArray = { context, result, regionName,
							regionCode, plateId, associateType };
					new VideoOpenTask()
							.execute(objectArray);
				} else if (associateType.equals("googlemap")) { // 关联谷歌地图
					// This branch logs the same action id 1005 but records ServerConfig.mapServer
					// as the link.
					ActionLog model = new ActionLog(); // 统计内容
					model.setActionId("1005");// 类型
					model.setProductId(AppConfig.currentPaperId + "");
					model.setPlate(AppConfig.currentPlateName);// 版面名字
					model.setPlateId(plateId);// 版id
					model.setLink(ServerConfig.mapServer);// 链接
					model.setArticleId(AppConfig.currentArticleId);// 文章id
					model.setIssueId(AppConfig.currentIssueId + "");
					model.setVolumeId(AppConfig.currentVolumeId + "");
					model.setVolume(AppConfig.currentVolumeName);

					ActionLogger.getInstance().logAction(model);
					
					FileUtils.hideLoadProgress();
					// The view intent opens ServerConfig.mapServer followed by a fixed query
					// string, so the map shown does not depend on the tapped region's latitude or
					// longitude.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(ServerConfig.mapServer + "/maps?q=%E5%8D%97%E4%BA%AC%E5%B8%82&hl=zh-CN&ie=UTF8&ll=32.070356,118.807182&spn=0.171649,0.291481&sll=32.060255,118.796877&sspn=1.373338,2.331848&brcurrent=3,0x35b58c9b668dcd83:0x8ffbb60b79df1b06,0%3B5,0,0&hnear=%E6%B1%9F%E8%8B%8F%E7%9C%81%E5%8D%97%E4%BA%AC%E5%B8%82&t=m&z=12"));
					context.startActivity(intent);
				}
			}

		}
	}
}
