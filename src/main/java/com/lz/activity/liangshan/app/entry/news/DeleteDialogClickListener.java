/*
 * Handles the user's choice in the download list's long-press menu. When the chosen label is the
 * delete entry, it shows a "deleting" progress dialog and hands the removal to a
 * DeleteDownloadThread, which cancels that dialog when done.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.util.FileUtils;

class DeleteDialogClickListener implements DialogInterface.OnClickListener {
	
	final DownloadItemLongClickListener listener;
	final String[] labels;
	final Paper paper;
	
	DeleteDialogClickListener(DownloadItemLongClickListener listener, 
			String[] labels, 
			Paper paper) {
		this.listener = listener;
		this.labels = labels;
		this.paper = paper;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The action is picked by comparing label text. It therefore depends on the exact first
		// string of the array built in DownloadItemLongClickListener; the cancel label starts
		// nothing.
		if (labels[which].equals("删除")) {
			ProgressDialog progressDialog = FileUtils.showProgressDialog(
					listener.task.context, R.string.tip,
					R.string.deleting);
			new DeleteDownloadThread(this, progressDialog).start();
		}
	}
}
