/*
 * Removes one downloaded paper off the UI thread. It deletes the paper's folder, deletes its
 * records through DownloadDao, drops matching entries from the cached "downloads" list and removes
 * the paper from the list adapter. It then messages the download centre's handler and finally
 * cancels the progress dialog. The paper, adapter, context and data service are all reached
 * through the parent listener and its task.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.app.ProgressDialog;
import android.os.Looper;

import com.lz.activity.liangshan.app.entry.DownloadCenterActivity;
import com.lz.activity.liangshan.app.entry.storage.DownloadDao;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.db.bean.DownloadRecord;
import com.lz.activity.liangshan.core.util.FileUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

class DeleteDownloadThread extends Thread {
	
	final DeleteDialogClickListener parent;
	final ProgressDialog dialog;
	
	DeleteDownloadThread(DeleteDialogClickListener parent, ProgressDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// The folder is named after the paper id, so id 7 gives downloadDir + "/7".
		FileUtils.deleteDirectory(new File(AppPaths.downloadDir
				+ "/" + parent.paper.getId()));
		// A record holding only the paper id is the key for both the DAO delete and the cache
		// filter below.
		DownloadRecord downloadEntity = new DownloadRecord();
		downloadEntity.setPaperId(parent.paper.getId());
		
		DownloadDao.getInstance().deleteDownloadsOfPaper(downloadEntity);
		
		List<DownloadRecord> downloads;
		// The cache is shared through the task's dataService, so the same list object that other
		// code reads is edited in place here.
		downloads = (List<DownloadRecord>) parent.listener.task.dataService
				.getCache().get("downloads");
		if (downloads != null) {
			// Entries are removed through the iterator itself, because changing the list directly
			// while iterating it is not allowed by the standard collections.
			Iterator<DownloadRecord> iterator = downloads.iterator();
			while (iterator.hasNext()) {
				DownloadRecord download = iterator.next();
				if (download.getPaperId() == downloadEntity.getPaperId()) {
					iterator.remove();
				}
			}
		}
		
		parent.listener.adapter.removeByPaperId(parent.paper.getId());
		((DownloadCenterActivity) parent.listener.task.context).getHandler()
				.sendEmptyMessage(4);
		// A Looper is prepared on this worker thread before the dialog is cancelled, and is then
		// quit so the thread can finish.
		Looper.prepare();
		dialog.cancel();
		Looper.myLooper().quit();
	}
}
