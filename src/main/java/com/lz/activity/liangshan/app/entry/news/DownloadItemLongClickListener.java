/*
 * On a long press in the download list, shows a dialog for the pressed paper with a delete label
 * and a cancel label. The choice goes to DeleteDialogClickListener, which receives this listener
 * so the delete thread can reach the adapter and the task's context.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.adapter.DownProductAdapter;
import com.lz.activity.liangshan.core.db.bean.Paper;

class DownloadItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final DownloadListTask task;
	final DownProductAdapter adapter;
	
	DownloadItemLongClickListener(DownloadListTask task, DownProductAdapter adapter) {
		this.task = task;
		this.adapter = adapter;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		Paper paper = (Paper) adapter.getItem(position);
		
		// The same array is handed to the click handler, which picks its action by comparing the
		// chosen label's text.
		String[] labels = new String[] { "删除", "取消" };
		AlertDialog dialog = new AlertDialog.Builder(task.context)
				.setTitle(R.string.pleaseSelect)
				.setItems(labels,
						new DeleteDialogClickListener(this, labels, paper))
				.create();
		dialog.show();
		
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
