/*
 * Loads the first page of the journal column into a pull-to-refresh grid and holds the paging
 * state its helpers share. doInBackground returns the list cached under XiangYangJournalList if
 * there is one, and otherwise queries NavAltQueryApi for one page; onPostExecute sets up the grid,
 * the adapter and the pull-up listener. Later pages are fetched by JournalLoadMoreRunnable on a
 * new thread and appended by JournalGridHandler, and both read and update offset, pageSize,
 * noMoreData and journals here.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JournalGridTask extends AsyncTask{
	private ViewGroup container;
	Context context;
	List journals;
	PaperCacheImageLoader imageLoader;
	/**
	 * Looked up when the task is constructed, so CacheService must already be registered with
	 * ServiceLocator by then.
	 */
	DataService cache = (DataService) ServiceLocator
			.getInstance().findByClass(CacheService.class);
	JournalGridAdapter adapter;
	PullToRefreshGridView pullGridView;
	GridView gridView;
	int pageSize = 8;
	/**
	 * Counts the items loaded so far and is sent as the start position of the next request.
	 */
	int offset = 0;
	boolean noMoreData = false;
	Runnable loadMoreTask = new JournalLoadMoreRunnable(this);
	/**
	 * A no-arg Handler binds to the looper of the thread that constructs this task.
	 */
	Handler handler = new JournalGridHandler(this);
	@Override
	protected Object doInBackground(Object... params) {
		this.context = (Context) params[0];
		this.container = (ViewGroup) params[1];
		Object obj = this.cache.getCache()
				.get("XiangYangJournalList");
		// Only on a cache miss; a cached list skips both the network and the progress dialog.
		if (obj == null) {
			FileUtils.showLoadProgress();
			List eids = new ArrayList();
			eids.add(AppConfig.journalColumnId);
			// 记录开始位置
			eids.add(String.valueOf(offset));
			// 记录总数
			eids.add(String.valueOf(pageSize));
			eids.add(String.valueOf(1));
			Map result1 = (Map) NavAltQueryApi.getInstance()
					.queryNavAlt(this.context, eids);

			// A missing response and a missing journals key both give null, which onPostExecute
			// treats as nothing to show.
			if ((result1 == null) || (result1.get("journals") == null)) {
				obj = null;
			} else {
				obj = result1.get("journals");
			}

		}
		return obj;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		FileUtils.hideLoadProgress();
		if (result != null) {
			this.imageLoader = PaperCacheImageLoader.getInstance();
			this.pullGridView = ((PullToRefreshGridView) this.container
					.findViewById(R.id.zuixiangyang_main_grid_view));
			this.gridView = ((GridView) this.pullGridView
					.getRefreshableView());
			// Only pull-from-end is enabled, and that gesture drives loading more.
			this.pullGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

			journals = (List) result;
			// offset grows by the list size, so a cached list of 16 items makes the next request
			// start at 16. Fewer than pageSize items means there are no further pages.
			offset += this.journals.size();
			if (this.journals.size() < pageSize) {
				this.noMoreData = true;
			} else {
				this.noMoreData = false;
			}
			this.adapter = new JournalGridAdapter(this,
					this.context, this.journals);
			// Stored so that a later task for this screen starts from this list.
			this.cache.getCache().put("XiangYangJournalList", this.journals);

			this.gridView.setAdapter(this.adapter);

			this.pullGridView.setOnRefreshListener(new JournalRefreshListener(this));
		}
		
	}

}
