/*
 * Loads the first page of videos and sets up the pull-up-to-load-more grid. doInBackground takes a
 * context and the root view. It reuses a list cached under a fixed key if one exists, and
 * otherwise fetches the first page from the list service. onPostExecute wires up the grid, adapter
 * and refresh listener. The package-visible fields are state shared with VideoGridAdapter,
 * RefreshListener, LoadMoreRunnable and VideoListHandler, with offset and noMoreData tracking
 * paging.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.service.loader.VideoListService;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.PaperCacheImageLoader;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述：加载视频列表，支持上拉加载更多<br>
 */
public class VideoListTask extends AsyncTask {

	PullToRefreshGridView pullList;
	GridView gridView;
	DataService service = (DataService)ServiceLocator.getInstance().findByClass(CacheService.class);
	VideoGridAdapter adapter;
	Context context;
	List videos;
	PaperCacheImageLoader imageLoader;

	// 每页条目数
	int pageSize = 8;
	// 已加载条目数
	int offset = 0;
	// 没有更多数据了
	boolean noMoreData = false;
	private View rootView;
	/**
	 * One runnable shared by every load-more thread.
	 */
	Runnable loadMoreTask = new LoadMoreRunnable(this);
	/**
	 * The no-argument Handler binds to the looper of the thread that creates this task, so it must
	 * be created on the main thread.
	 */
	Handler handler = new VideoListHandler(this);

	@SuppressWarnings("unchecked")
	@Override
	protected Object doInBackground(Object... params) {
		context = (Context)params[0];
		rootView = (View)params[1];
		// A cached list skips both the request and the progress indicator.
		Object videos = this.service.getCache().get("ZuixiangyangMainList");
		if (videos==null) {
			FileUtils.showLoadProgress();
			List<String> list = new ArrayList<String>();
			list.add(AppConfig.channelId);
			list.add(String.valueOf(0));
			list.add(String.valueOf(pageSize));
			Map<String,Object> resultMap = (Map<String,Object>) VideoListService.getInstance().queryNavGroup(context, list);
			if(resultMap != null && resultMap.get("videos") != null){
				videos = resultMap.get("videos");
			}else{
				// On failure onPostExecute does nothing, so no adapter or refresh listener is
				// attached.
				return null;
			}
		}
		return videos;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		FileUtils.hideLoadProgress();
		if (result!=null) {
			imageLoader = PaperCacheImageLoader.getInstance();
		    pullList = (PullToRefreshGridView) rootView.findViewById(R.id.zuixiangyang_main_grid_view);
			gridView = pullList.getRefreshableView();
			pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		    videos=(List)result;
		    // offset counts items, not pages. A cached list of 16 items sets it to 16, so the next
		    // request starts after them.
		    offset+=videos.size();
			if(videos.size() < pageSize){
				noMoreData = true;
			}else{
				noMoreData = false;
			}
			adapter = new VideoGridAdapter(this, context,videos);
			// The list is written back to the cache even when it was just read from there.
			service.getCache().put("ZuixiangyangMainList", videos);
			gridView.setAdapter(adapter);
			pullList.setOnRefreshListener(new RefreshListener(this));
		}
	    
	}
}
