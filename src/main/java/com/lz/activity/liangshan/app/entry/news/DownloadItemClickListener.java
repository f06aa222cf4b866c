/*
 * Opens the detailed plate view of a tapped downloaded paper. It runs a LoadPaperViewTask for the
 * adapter item at that position, and the task reuses the owning DownloadListTask's handler,
 * context and container.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.liangshan.app.entry.adapter.DownProductAdapter;
import com.lz.activity.liangshan.core.db.bean.Paper;

class DownloadItemClickListener implements AdapterView.OnItemClickListener {

	final DownloadListTask task;
	final DownProductAdapter adapter;
	
	DownloadItemClickListener(DownloadListTask task, DownProductAdapter adapter) {
		this.task = task;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Paper paper = (Paper) adapter.getItem(position);
		new LoadPaperViewTask(task)
				.execute(paper);
	}
	
}
