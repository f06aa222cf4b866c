/*
 * Builds the download center screen. The background step loads all papers and all download records
 * and parks the downloads in the cache store under "downloads". The main-thread step puts a
 * PaperListView of the papers into the scroll view and shows the download button. Paper clicks go
 * to DownloadItemListener and the button to DownloadButtonListener; both hold this task to reach
 * its context.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.DownloadCenterActivity;
import com.lz.activity.liangshan.app.entry.storage.DownloadDao;
import com.lz.activity.liangshan.app.entry.storage.PaperDao;
import com.lz.activity.liangshan.app.entry.widget.PaperListView;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.List;

public class DownloadCenterTask extends AsyncTask{
	Context context;
	private ScrollView scrollView;
	private View view;
	private DataService manager = (DataService) ServiceLocator.getInstance().findByClass(CacheService.class);
	/**
	 * params[0] must be the DownloadCenterActivity, since onPostExecute casts the context to it.
	 * params[1] is the root view holding dcScrollView and gotoDownload.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		this.context = (Context)params[0];
		view = (View)params[1];
		scrollView = (ScrollView)view.findViewById(R.id.dcScrollView);
		List papers = PaperDao.getInstance().getAllPapers();
		List downloads = DownloadDao.getInstance().queryAllDownloads();
		manager.getStore().put("downloads", downloads);
		return papers;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		((DownloadCenterActivity)this.context).sendErrorMessage();
		PaperListView listView = new PaperListView(this.context, (List)result);
		scrollView.addView(listView);
		listView.setDelegate(new DownloadItemListener(this));
		Button btn = (Button)view.findViewById(R.id.gotoDownload);
		btn.setVisibility(View.VISIBLE);
		btn.setText(R.string.download);
		btn.setOnClickListener(new DownloadButtonListener(this));
	}

}
