/*
 * Loads the plates of one downloaded paper from DownloadDao in the background. It then shows them
 * in a VolumeListView stacked above the download list inside the shared container frame.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.os.AsyncTask;
import android.view.View;

import com.lz.activity.liangshan.app.entry.storage.DownloadDao;
import com.lz.activity.liangshan.app.entry.widget.VolumeListView;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.db.bean.Plate;

import java.util.List;

class LoadPaperViewTask extends AsyncTask<Object, Void, Object> {

	final DownloadListTask task;
	private Paper paper;
	
	LoadPaperViewTask(DownloadListTask task) {
		this.task = task;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Message 1 is sent from the background thread before the query, and -1 from the UI thread
		// after it. Handler.sendEmptyMessage can be called from any thread.
		task.handler
				.sendEmptyMessage(1);
		paper = (Paper) params[0];
		DownloadDao daoHelper = DownloadDao.getInstance();
		return daoHelper.queryDownloadsByPaper(paper);
	}

	@Override
	protected void onPostExecute(Object result) {
		// Child 0 of the container is taken to be the download list. Each tap adds another view
		// after it and hides that first child again.
		super.onPostExecute(result);
		task.handler.sendEmptyMessage(-1);
		// 加载一个详细的版库视图，并显示
		VolumeListView paperView = new VolumeListView(task.context,
				task.container, paper, (List<Plate>) result);
		// 先将新视图添加到视图容器中(FrameLayout)
		task.container.addView(paperView);
		// 让之前的视图不再显示
		task.container.getChildAt(0).setVisibility(View.GONE);
	}
}
