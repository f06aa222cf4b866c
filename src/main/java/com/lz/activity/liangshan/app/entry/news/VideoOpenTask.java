/*
 * Opens the media linked to a content item. doInBackground turns the listAssociateContent entries
 * of the passed map into name/url maps. onPostExecute opens a single item with an ACTION_VIEW
 * intent after logging a click ActionLog, or starts AllHotRegionListActivity with the names and
 * urls to pick from. Media is streamed from its url when the read status is online, and is
 * otherwise opened from a file of the same name under AppPaths.mediaDir; an empty list does
 * nothing.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.lz.activity.liangshan.app.entry.AllHotRegionListActivity;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.network.ReadStatusManager;
import com.lz.activity.liangshan.network.ReadStatus;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.db.bean.AssociateContent;
import com.lz.activity.liangshan.core.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoOpenTask extends AsyncTask{
	private Context context;
	private Map params;
	private List items = new ArrayList();// 视频列表对象
	private String category;
	String mediaType = null; // 多媒体类型
	/**
	 * Slots 2 and 3 of params0 are never read.
	 */
	@Override
	protected Object doInBackground(Object... params0) {
		// Params 0 Context
		this.context = (Context) params0[0];
		// Params 1 Map
		this.params = (Map) params0[1];
		// Params 4 category
		this.category = params0[4].toString();
		// Params 5 mediaType
		this.mediaType = (String) params0[5];
		// The map must hold a non-null list under listAssociateContent, or the loop throws.
		List<AssociateContent> contents=(List<AssociateContent>)this.params.get("listAssociateContent");
		for(AssociateContent c:contents){
			Map associateList = new HashMap();
			// The display name drops everything from the first dot, so clip.part.mp4 becomes clip;
			// a name without a dot stays as it is.
			associateList.put("name", c.getName().indexOf(".") >= 0 ? c.getName().substring(0, c.getName().indexOf(".")) : c.getName());
			associateList.put("url", c.getPath());
			items.add(associateList);
		}
		return null;
		
	}
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		FileUtils.hideLoadProgress();
		
		//判断图片关联集合中是否有一个或多个视频
		int count=items.size(); 
		// Parallel arrays: index i in both describes the same item.
		String[] contentlist=new String[count];
		String[] urls=new String[count];
		for(int i=0;i<count;i++){
			Map mVideo=(Map)items.get(i);
			contentlist[i] = (String) mVideo.get("name").toString();
			urls[i]=(String) mVideo.get("url").toString();
		}
		if(count==1){
		
			//添加热点点击日志
			ActionLog al=new ActionLog();
			// The resource id is fixed; the column, user, network and location fields come from
			// AppConfig, and the article id is the category.
			al.setResourceId("1005");//资源ID
			al.setColumnId(AppConfig.columnId+"");//栏目编号
			al.setColumnName(AppConfig.columnName);//栏目名称
			al.setArticleId(category);//文章ID
			al.setContentName(contentlist[0]);
			al.setUserId(AppConfig.userId);//用户ID
			al.setNetworkType(""+AppConfig.networkType);//网络类型
			al.setLongitude(""+AppConfig.longitude);//经度
			al.setLatitude(AppConfig.latitude);//纬度
			ActionLogger.getInstance().logAction(al);
			
			// The file name is the url text after the last slash (.../media/a.mp4 gives a.mp4); it
			// is used to find the offline copy.
			String filename=((Map)items.get(0)).get("url").toString().substring(((Map)items.get(0)).get("url").toString().lastIndexOf("/")+1);
			String path=ReadStatusManager.getInstance().getStatus()==ReadStatus.online?((Map)items.get(0)).get("url").toString():Uri.fromFile(new File(AppPaths.mediaDir,filename)).toString();
			FileUtils.hideLoadProgress();
			Intent it = new Intent(Intent.ACTION_VIEW);
			
			Uri uri = Uri.parse(path);
			if (mediaType.equals("movies")) {
				mediaType = "video";
			}
			it.setDataAndType(uri, mediaType + "/*");
			
			context.startActivity(it);
		}else if(count>1){
			
			//播出视频选择界面
			FileUtils.hideLoadProgress();
			// Passes the category and media type to the chooser, with a null third slot.
			String[] other = { category, mediaType, null };
			Intent listvideoIntent = new Intent();
			listvideoIntent.setClass(context,AllHotRegionListActivity.class);
			listvideoIntent.putExtra("hotstyle", "video");
			listvideoIntent.putExtra("other", other);
			listvideoIntent.putExtra("listname",contentlist);
			listvideoIntent.putExtra("listnameUrl",urls);
			context.startActivity(listvideoIntent);
			
		}

	}

}
