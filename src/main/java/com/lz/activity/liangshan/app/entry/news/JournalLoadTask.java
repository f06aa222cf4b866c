/*
 * Loads the first page of journals and sets up the pull-to-refresh grid that shows them.
 * doInBackground returns the list cached under "XiangYangJournalListnews" or else queries the
 * server. onPostExecute binds a NewsGridAdapter, writes the list back to the cache and installs
 * the refresh listener. Later pages go through loadMoreTask and loadHandler, which read and update
 * this task's offset, pageSize, allLoaded, journals and adapter.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.service.loader.NavAltQueryApi;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.PaperCacheImageLoader;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 图说数据加载
 * 
 */
public class JournalLoadTask extends AsyncTask {
	
	Context context;
	private ViewGroup container;
	PaperCacheImageLoader imageLoader;

	PullToRefreshGridView refreshView;
	GridView gridView;
	NewsGridAdapter adapter;
	List journals;

	DataService dataService = ((DataService) ServiceLocator.getInstance()
			.findByClass(CacheService.class));

	int pageSize = 8;
	int offset = 0;
	boolean allLoaded = false;

	// 后台更新任务
	Runnable loadMoreTask = new JournalPageLoader(this);

	/**
	 * Built along with the task, so this no-argument Handler binds to the looper of the thread
	 * that constructs it, and loadMoreTask's page results are handled there.
	 */
	Handler loadHandler = new JournalLoadHandler(this);

	@Override
	protected Object doInBackground(Object... params) {

		context = (Context) params[0];
		container = (ViewGroup) params[1];
		Object data = dataService.getCache().get(
				"XiangYangJournalListnews");
		// A cache hit skips both the progress indicator and the query, and the stored list is
		// returned unchanged.
		if (data == null) {
			FileUtils.showLoadProgress();
			List<String> params2 = new ArrayList<String>();
			params2.add(AppConfig.CHANNEL_ID);
			params2.add(String.valueOf(offset));
			params2.add(String.valueOf(pageSize));
			params2.add(String.valueOf(2));
			Map putData = (Map) NavAltQueryApi.getInstance().queryNavAlt(context,
					params2);
			if (putData == null) {
				data = null;
			} else {
				data = putData.get("journals");
			}
		}
		return data;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		FileUtils.hideLoadProgress();
		if (result == null) {
			ToastUtil.showToast(context, R.string.loadServiceDatasError);
		} else {
			imageLoader = PaperCacheImageLoader.getInstance();
			refreshView = (PullToRefreshGridView) container
					.findViewById(R.id.zuixiangyang_main_grid_viewnews);
			gridView = refreshView.getRefreshableView();
			journals = (List) result;
			// Cached items count too, so the next page starts after them. With pageSize 8, a first
			// batch of 5 gives 5 % 8 = 5 and sets allLoaded; a batch of 8 or 16 gives 0 and leaves
			// it false.
			offset += journals.size();
			// 不足一页时视为已全部加载
			if (journals.size() % pageSize != 0)
				allLoaded = true;
			else
				allLoaded = false;

			// Only the pull-from-end gesture is enabled on the grid.
			refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

			// 创建一个GridView的适配器
			adapter = new NewsGridAdapter(this, context,
					journals);

			// 把加载的期刊保存
			dataService.getCache().put(
					"XiangYangJournalListnews", journals);

			// 为GridView绑定一个适配器
			gridView.setAdapter(adapter);

			// GridView下拉上拉监听
			refreshView.setOnRefreshListener(new NewsGridRefreshListener(this));
		}
	}

}
