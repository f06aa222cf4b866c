/*
 * Loads a news channel's list on a background thread and then fills the pull-to-refresh list on
 * the UI thread. Server results are only written into NewsDbManager, and what is displayed is read
 * back from the database. For every request type except load-more, top or ad items are also
 * fetched and saved. After that, a TopNewsLoadTask is started to refresh the gallery. A full
 * channel list replaces the adapter, while load-more appends and refresh prepends to the existing
 * NewsChannelItemAdapter.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.adapter.NewsChannelItemAdapter;
import com.lz.activity.liangshan.app.entry.fragment.ChannelRequestType;
import com.lz.activity.liangshan.app.entry.fragment.ChannelSourceType;
import com.lz.activity.liangshan.app.entry.fragment.MyGalleryParent;
import com.lz.activity.liangshan.app.entry.factory.ChannelTitleLoader;
import com.lz.activity.liangshan.app.entry.storage.NewsDbManager;
import com.lz.activity.liangshan.app.service.NewsChannelNews;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 从服务器请求数据，渲染列表
 * 此类描述的是：主要完成网络请求任务
 */

    public class NewsListLoadTask extends AsyncTask{

	private String channelUrl;
	private ChannelRequestType channelType;
	private ListView listView;
	private PullToRefreshListView refreshListView;
	private String channelId = null;
	private Context context;//上下文
	private MyGalleryParent galleryParent;
	private ChannelSourceType listStyle;
	/**
	 * The last item currently shown; its publishTime and id bound the database query for
	 * load-more.
	 */
	private NewsChannelNews lastNews;
	@Override
	protected Object doInBackground(Object... params) {
		context = (Context)(params[0]);//FragmentActivity
		channelUrl = (String) params[1];//url
		channelType = ( ChannelRequestType) params[2];//ChannelRequestType
		refreshListView = (PullToRefreshListView) params[3];//PullToRefreshListView
		galleryParent = (MyGalleryParent) params[4];//MyGalleryParent
		channelId = (String) params[5];//频道ID
		listStyle =  ( ChannelSourceType) params[6];//ChannelSourceType
		lastNews = (NewsChannelNews) params[7];//NewsChannelNews
		Map map = null;
		try{
			ArrayList<NewsChannelNews> mlist = new ArrayList<NewsChannelNews>();
			// The loader's map carries the channel list under "newChannelNewsSet".
			map = ChannelTitleLoader.getInstance().queryExtra(context, channelUrl);//使用频道标题加载程序读取地址，返回map
			Logger.logDebug("url:" + channelUrl);
			if (map!=null){
				List<NewsChannelNews> list = (List<NewsChannelNews>) map.get("newChannelNewsSet");
				if (list != null && list.size() > 0){
					// The server list replaces the empty default only when it is non-empty; the
					// cast assumes the loader returns an ArrayList.
					mlist = (ArrayList<NewsChannelNews>) list;
				}
			}
			// Top and ad items are fetched for list and refresh requests but not for load-more,
			// since the gallery only updates in those cases.
			if (!channelType.equals( ChannelRequestType.channel_LoadMore)){//请求类型不是channel_LoadMore
				ArrayList pmList = new ArrayList();
				pmList.add(channelId);

				// The placeholder in the query path is filled from pmList, which holds only the
				// channel id.
				String topUrl = FileUtils.fillHashPlaceholders("/npcms/queryTopOrAds.action?channelId=#&size=4", pmList);
				Logger.logDebug("url:" + topUrl);
				Map topData = ChannelTitleLoader.getInstance().queryExtra(context, topUrl);
				if (topData!= null){
					ArrayList<NewsChannelNews> topList = (ArrayList<NewsChannelNews>) topData.get("newChannelNewsSet_Top");
					if (topList != null && topList.size() > 0){
						// Top items are appended to the same list so that the save loop below
						// stores them as well.
						mlist.addAll(topList);
					}
				}
			}
			
			// For a full list request, old rows for the channel are deleted only when the server
			// actually returned items and the SD card is usable, so an empty or failed fetch keeps
			// the cached rows.
			if (channelType.equals( ChannelRequestType.channel_List)){//channel_List
				List<NewsChannelNews> serverList = map != null ? (List<NewsChannelNews>) map.get("newChannelNewsSet") : null;
				if (FileUtils.isSdCardAvailable(context) && serverList != null && serverList.size() > 0) {//返回SD卡是否可用
					NewsDbManager.getInstance().deleteByChannel(channelId);//清除数据库中该channelId数据
				}
			}
			
			// Every fetched item, including top items, is saved before the database is queried for
			// display.
			for (NewsChannelNews n : mlist) {
				NewsDbManager.getInstance().saveNews(n);//保存到数据库
			}
			
			// Topic channels use related-news queries, while other styles use older-news queries;
			// both fall back to a full query when lastNews is null, even for load-more.
			if (listStyle.ordinal() == ChannelSourceType.topic.ordinal()){//topic
				if (channelType.equals( ChannelRequestType.channel_LoadMore) && lastNews!=null){
					map = NewsDbManager.getInstance().queryRelatedNews(channelId, lastNews.publishTime, lastNews.id);
					
				}else{
					map = NewsDbManager.getInstance().queryLatestNews(channelId);
					
					// putAll merges the ad map into the latest-news map, and any key present in
					// both takes the ad map's value.
					map.putAll( NewsDbManager.getInstance().queryAdNews(channelId));
					
				}
			}else{
				if (channelType.equals( ChannelRequestType.channel_LoadMore) && lastNews!=null){
					map = NewsDbManager.getInstance().queryOlderNews(channelId, lastNews.publishTime, lastNews.id);
					
				}else{
					map = NewsDbManager.getInstance().queryChannelNews(channelId);
					Map lasMap = NewsDbManager.getInstance().queryAdNews(channelId);
					// Only the "newChannelNewsSet_Top" entry is copied from the ad query; other
					// keys of that map are ignored.
					map.put("newChannelNewsSet_Top", (ArrayList<NewsChannelNews>)lasMap.get("newChannelNewsSet_Top"));
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return map;
	}
	
	/**
	 * Runs on the UI thread with the map from doInBackground.
	 */
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try	{
			listView = (ListView) refreshListView.getRefreshableView();
		 	//当刷新操作完成后，调用 onRefreshComplete 以供下次使用
			refreshListView.onRefreshComplete();
			Map map=(Map)result;
			// The gallery is refreshed for list and refresh requests, not for load-more.
			if(!channelType.equals( ChannelRequestType.channel_LoadMore)){
			    ArrayList<NewsChannelNews>itemList=null;
			    // When the key is absent, itemList stays null, and TopNewsLoadTask treats null as
			    // an empty list and clears the gallery.
			    if(map.containsKey("newChannelNewsSet_Top"))itemList=(ArrayList<NewsChannelNews>)map.get("newChannelNewsSet_Top");
			    TopNewsLoadTask task = new TopNewsLoadTask();
			    task.execute(context,galleryParent,itemList,listView);
			}
			ArrayList<NewsChannelNews> itemList = (ArrayList<NewsChannelNews>)map.get("newChannelNewsSet");
			// A null list becomes empty, so a full list request still installs an adapter with no
			// rows.
			if (itemList==null)itemList=new ArrayList<NewsChannelNews>();
			//初始化
			if(channelType.equals( ChannelRequestType.channel_List)){
			    NewsChannelItemAdapter  newsadapter=new NewsChannelItemAdapter(itemList,context);
			    listView.setAdapter(newsadapter);
			}else if(itemList.size()==0){
	            ToastUtil.showToast(context, R.string.noDatasError);
			}else{
			    itemList = (ArrayList<NewsChannelNews>)map.get("newChannelNewsSet");
				//加载更多
				if(channelType.equals( ChannelRequestType.channel_LoadMore)){
				    // When the ListView has header or footer views, getAdapter returns a
				    // HeaderViewListAdapter wrapper, so it is unwrapped to reach the
				    // NewsChannelItemAdapter.
				    if(listView.getAdapter() instanceof HeaderViewListAdapter){
				        ((NewsChannelItemAdapter)((HeaderViewListAdapter)listView.getAdapter()).getWrappedAdapter()).appendItems(itemList);
				    }else{
				        ((NewsChannelItemAdapter)listView.getAdapter()).appendItems(itemList);
				    }
				//刷新
				}else if(channelType.equals( ChannelRequestType.channel_refresh)){

				    // The same unwrapping applies on refresh, and new items are placed before the
				    // current ones.
				    if(listView.getAdapter() instanceof HeaderViewListAdapter){
				        ((NewsChannelItemAdapter)((HeaderViewListAdapter)listView.getAdapter()).getWrappedAdapter()).prependItems(itemList);
				    }else{
				        ((NewsChannelItemAdapter)listView.getAdapter()).prependItems(itemList);
				    }
				            
				}
			}
			System.gc();
		}catch(Exception e) {
		    e.printStackTrace();
		}
	}
   
}
