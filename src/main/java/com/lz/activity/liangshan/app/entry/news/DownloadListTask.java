/*
 * Loads the downloaded papers from DownloadDao in the background and binds them to a ListView
 * through a DownProductAdapter. It then wires item-click and long-press listeners that share this
 * task. execute must receive the context, handler, ListView and FrameLayout container in that
 * order. The helper classes later read context, handler, container and dataService from this task,
 * so those fields are set only after doInBackground has run.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lz.activity.liangshan.app.entry.adapter.DownProductAdapter;
import com.lz.activity.liangshan.app.entry.storage.DownloadDao;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.List;

public class DownloadListTask extends AsyncTask<Object, Integer, Object> {
	/**
	 * The service is looked up by CacheService.class and cast to DataService. DeleteDownloadThread
	 * reads its cache to drop deleted papers.
	 */
	DataService dataService = (DataService) ServiceLocator.getInstance()
			.findByClass(CacheService.class);

	private ListView listView;
	Context context;
	Handler handler;
	FrameLayout container;

	@Override
	protected Object doInBackground(Object... params) {

		context = (Context) params[0];
		handler = (Handler) params[1];
		listView = (ListView) params[2];
		container = (FrameLayout) params[3];
		
		DownloadDao daoHelper = DownloadDao.getInstance();
		return daoHelper.queryDownloadedPapers();
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		
		DownProductAdapter downAdapter = new DownProductAdapter(
				context, (List<Paper>) result, listView);
		
		listView.setAdapter(downAdapter);
		
		// Message -1 is sent once the list is bound. LoadPaperViewTask sends the same value after
		// its own view is ready.
		handler.sendEmptyMessage(-1);
		
		listView.setOnItemClickListener(new DownloadItemClickListener(this, downAdapter));
		
		listView.setOnItemLongClickListener(new DownloadItemLongClickListener(this, downAdapter));
	}
}
